package com.solvonex.mowen.receiptmanager.database;

/**
 * One row of the DATA table: a receipt code's name, the folder of its picture and its address.
 */
public final class ReceiptCode {
    public final Integer id;
    public final String name;
    public final String folder;
    public final String address;

    public ReceiptCode(Integer id, String name, String folder, String address) {
        this.id = id;
        this.name = name;
        this.folder = folder;
        this.address = address;
    }
}
