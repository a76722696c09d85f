/*
 * Runs the DAO against a fresh database in each test and pins its keying rules: inserts skip a
 * taken id, the address lookup searches Address, and update and delete match on id alone.
 */
package com.solvonex.mowen.receiptmanager.database;

import static com.solvonex.mowen.receiptmanager.TestSupport.freshDao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiptDaoTest {
    @Test
    public void insertIgnoresARowWhoseIdIsTaken() {
        ReceiptDao dao = freshDao(new ReceiptCode(1, "Lunch", "/Receipt_Codes", "1 Main St"));
        // Uses the same id 1, so OR IGNORE drops this row without an error and the first name
        // stays.
        dao.insertReceipt(new ReceiptCode(1, "Dinner", "/Receipt_Codes", "2 Side St"));

        assertEquals("Lunch", dao.getReceipt(1).name);
    }

    @Test
    public void lookupByCodeMatchesTheAddress() {
        ReceiptDao dao = freshDao(new ReceiptCode(null, "Lunch", "/Receipt_Codes", "1 Main St"),
                new ReceiptCode(null, "1 Main St", "/Receipt_Codes", "2 Side St"));

        assertEquals("Lunch", dao.getReceiptByAddress("1 Main St").name);
        // Lunch is only a Codes value, so nothing matches. A null address binds NULL, which equals
        // nothing.
        assertNull(dao.getReceiptByAddress("Lunch"));
        assertNull(dao.getReceiptByAddress(null));
    }

    @Test
    public void updateAndDeleteAreKeyedById() {
        ReceiptDao dao = freshDao(new ReceiptCode(null, "Lunch", "/Receipt_Codes", "1 Main St"),
                new ReceiptCode(null, "Dinner", "/Receipt_Codes", "Not Set"));
        dao.updateReceipt(new ReceiptCode(2, "Brunch", "/Receipt_Codes", "3 Hill Rd"));
        assertEquals("Lunch", dao.getReceipt(1).name);
        assertEquals("3 Hill Rd", dao.getReceipt(2).address);

        // A null id binds NULL in the WHERE clause, so row 1 stays even though its other fields
        // match.
        dao.deleteReceipt(new ReceiptCode(null, "Lunch", "/Receipt_Codes", "1 Main St"));
        assertEquals("Lunch", dao.getReceipt(1).name);
        dao.deleteReceipt(new ReceiptCode(1, null, null, null));
        assertNull(dao.getReceipt(1));
        assertEquals("Brunch", dao.getReceipt(2).name);
    }
}
