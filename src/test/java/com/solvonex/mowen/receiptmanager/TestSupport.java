package com.solvonex.mowen.receiptmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.receiptmanager.database.ReceiptCode;
import com.solvonex.mowen.receiptmanager.database.ReceiptDao;
import com.solvonex.mowen.receiptmanager.extensions.ReceiptDatabaseKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the job tests. */
public final class TestSupport {
    private TestSupport() {
    }

    /** External storage stays in one folder: FileProvider keeps the first root it sees. */
    private static Path external;

    /** The app keeps one database per process; each test starts on a new one in its own files. */
    public static ReceiptDao freshDao(ReceiptCode... codes) {
        try {
            if (external == null) {
                external = Files.createTempDirectory("external");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(external);
        ReceiptManager.setDatabase(null);
        ReceiptDao dao = ReceiptDatabaseKt.getReceiptDatabase(RuntimeEnvironment.getApplication()).getReceiptDao();
        for (ReceiptCode code : codes) {
            dao.insertReceipt(code);
        }
        return dao;
    }

    /** Runs the main looper until the condition holds: the app writes and reads on its own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Presses a dialog button; the dialog hands the press on through the main looper. */
    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized screen and returns the text of each row it shows. */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.row_text)).getText().toString());
        }
        return rows;
    }

    /** The first view of the given type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
