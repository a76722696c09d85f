/*
 * Shows one stored receipt code, chosen by the int "ID" extra. onCreate sets the layout, then
 * initViews binds the name view, then loadCode starts a background read of the ReceiptCode. When
 * the read finishes, loadCode posts back through that name view to fill in the name and address,
 * attach the picture tap handler and load the picture with Glide. This order matters, because
 * loadCode posts through nameView. The menu either deletes the record or opens a rename dialog,
 * handled by RenameDialogListener, RenameTask and RenameUiUpdate. The static getCode, setCode and
 * getNameView accessors let those classes and this file's anonymous classes reach the private
 * fields.
 */
package com.solvonex.mowen.receiptmanager.ui;

import a.d.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.solvonex.mowen.receiptmanager.R;
import com.solvonex.mowen.receiptmanager.database.ReceiptCode;
import com.solvonex.mowen.receiptmanager.extensions.ReceiptDatabaseKt;
import com.solvonex.mowen.receiptmanager.extensions.StoragePathKt;

import java.io.File;

public final class ViewCodeActivity extends com.solvonex.mowen.receiptmanager.ui.BaseActivity {

    /**
     * Null until the loadCode thread sets it. RenameTask replaces it through setCode from its own
     * background thread after a rename.
     */
    private ReceiptCode code;
    private TextView nameView;

    /**
     * Static accessor used by the rename helper classes and the anonymous runnables here, which
     * cannot read the private field directly.
     */
    public static final ReceiptCode getCode(ViewCodeActivity activity) {
        ReceiptCode code = activity.code;
        if (code == null) {
            c.a("code");
        }

        return code;
    }

    public static final void setCode(ViewCodeActivity activity, ReceiptCode code) {
        activity.code = code;
    }

    public static final TextView getNameView(ViewCodeActivity activity) {
        TextView nameView = activity.nameView;
        if (nameView == null) {
            c.a("name");
        }

        return nameView;
    }

    @Override
    protected final void initViews() {
        // mainText is the view that shows the receipt's name; RenameUiUpdate writes into it too.
        View view = this.findViewById(R.id.mainText);
        c.a(view, "findViewById(R.id.mainText)");
        this.nameView = (TextView) view;
    }

    @Override
    protected final void loadCode() {
        (new Thread((Runnable) (new Runnable() {
            public final void run() {
                ViewCodeActivity activity = ViewCodeActivity.this;
                // The database read runs on this background thread; the id falls back to -1 when
                // the intent has no "ID" extra.
                ViewCodeActivity.setCode(activity, ReceiptDatabaseKt.getReceiptDatabase(activity).getReceiptDao().getReceipt(ViewCodeActivity.this.getIntent().getIntExtra("ID", -1)));
                // post() runs the block on the UI thread, because views may only be changed there;
                // nameView must already be bound by initViews.
                ViewCodeActivity.getNameView(ViewCodeActivity.this).post((Runnable) (new Runnable() {
                    public final void run() {
                        TextView nameView = ViewCodeActivity.getNameView(ViewCodeActivity.this);
                        CharSequence name = (CharSequence) ViewCodeActivity.getCode(ViewCodeActivity.this).name;
                        nameView.setText(name);

                        // The folder and name are read when the picture is tapped, not when the
                        // listener is attached, so a rename made afterwards is picked up on the
                        // next tap.
                        ViewCodeActivity.this.findViewById(R.id.pictureViewCode).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                            public final void onClick(View v) {
                                String dir = StoragePathKt.buildPhotoPath(ViewCodeActivity.getCode(ViewCodeActivity.this).folder, ViewCodeActivity.getCode(ViewCodeActivity.this).name);
                                Intent viewIntent = new Intent();
                                viewIntent.setAction("android.intent.action.VIEW");
                                Context context = (Context) ViewCodeActivity.this;
                                Context applicationContext = ViewCodeActivity.this.getApplicationContext();
                                c.a(applicationContext, "applicationContext");
                                // The FileProvider authority is the package name plus ".provider"
                                // and must match a provider declared in the manifest. The content
                                // URI it returns, together with the read-grant flag below, lets
                                // the viewer app open a file it couldn't reach by path.
                                viewIntent.setDataAndType(FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", new File(dir)), "image/*");
                                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                ViewCodeActivity.this.startActivity(viewIntent);
                            }
                        }));
                        View addressView = ViewCodeActivity.this.findViewById(R.id.addressText);
                        c.a(addressView, "findViewById<TextView>(R.id.addressText)");
                        ((TextView) addressView).setText((CharSequence) ViewCodeActivity.getCode(ViewCodeActivity.this).address);
                        // Glide.with(activity) ties the image request to this activity's
                        // lifecycle.
                        RequestManager requestManager = Glide.with(ViewCodeActivity.this);
                        requestManager.load(StoragePathKt.buildPhotoPath(ViewCodeActivity.getCode(ViewCodeActivity.this).folder, ViewCodeActivity.getCode(ViewCodeActivity.this).name))
                                .into((ImageView) ViewCodeActivity.this.findViewById(R.id.pictureViewCode));
                    }
                }));
            }
        }))).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_viewcode);
        this.initViews();
        this.loadCode();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_codeview, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Integer id;
        // item can be null here; in that case id stays null and neither menu branch matches.
        if (item != null) {
            id = item.getItemId();
        } else {
            id = null;
        }

        // Until the background load has set the code, there is nothing to delete or rename.
        Integer itemId = this.code != null ? id : null;
        // Taking the delete branch needs both a loaded code and the delete item's id.
        if (itemId != null && itemId.intValue() == R.id.delete) {
            (new Thread((Runnable) (new Runnable() {
                public final void run() {
                    // Deletes the record held in code at the moment this thread runs.
                    ReceiptDatabaseKt.getReceiptDatabase(ViewCodeActivity.this).getReceiptDao().deleteReceipt(ViewCodeActivity.getCode(ViewCodeActivity.this));
                }
            }))).start();
            // The result and finish() don't wait for the delete thread, so the caller gets
            // RESULT_OK as soon as the thread is started.
            this.setResult(RESULT_OK);
            this.finish();
            return true;
        } else if (itemId != null && itemId.intValue() == R.id.edit) {
            // This EditText is handed to RenameDialogListener, which reads its text only when DONE
            // is pressed; CANCEL has no listener and just closes the dialog.
            EditText editText = new EditText((Context) this);
            editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            (new AlertDialog.Builder((Context) this)).setPositiveButton((CharSequence) "DONE", (DialogInterface.OnClickListener) (new RenameDialogListener(this, editText))).setNegativeButton((CharSequence) "CANCEL", (DialogInterface.OnClickListener) null).setTitle((CharSequence) "New Location Name").setView((View) editText).show();
            return true;
        } else {
            // Any other item, including one picked before the code has loaded, falls through to
            // the superclass.
            return super.onOptionsItemSelected(item);
        }
    }

    public final void viewPicture(View view) {
        // Nothing happens when the view is null or has no tag.
        if ((view != null ? view.getTag() : null) != null) {
            this.startActivity((new Intent("android.intent.action.VIEW")).setDataAndType(Uri.parse("file://" + view.getTag()), "image/*"));
        }
    }
}
