/*
 * Help screen that offers donations, a way to contact the developer and a link to other apps.
 * initViews builds a BillingClient with this activity as its purchase listener and starts the
 * connection. addDonation then shows a two-item chooser and launches an in-app billing flow for
 * the SKU read from the donation_small or donation_large string resource. contactDev and otherApps
 * hand off to other apps: the first with an ACTION_SEND email intent, the second with an
 * ACTION_VIEW of the dev_link resource. The static getBillingClient accessor lets the anonymous
 * dialog listener read the private client.
 */
package com.solvonex.mowen.receiptmanager.ui;

import a.d.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solvonex.mowen.receiptmanager.R;

public final class GetHelpActivity extends BaseActivity implements PurchasesUpdatedListener {

    /**
     * Null until initViews runs from onCreate; addDonation relies on it already being built.
     */
    private BillingClient billingClient;

    public final void addDonation(View view) {
        c.b(view, "view");
        (new AlertDialog.Builder((Context) this)).setTitle((CharSequence) "Donation Options").setItems((CharSequence[]) (new String[]{"Small", "Large"}), (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index in the items array, so 0 means "Small" and 1
                // means "Large"; any other value does nothing.
                switch (which) {
                    case 0:
                        BillingClient client = GetHelpActivity.getBillingClient(GetHelpActivity.this);
                        if (client == null) {
                            c.a();
                        }
                        // "inapp" is the Play Billing type for one-time products; the SKU id comes
                        // from a string resource, so changing the product only needs that resource
                        // changed.
                        client.launchBillingFlow(GetHelpActivity.this, BillingFlowParams.newBuilder()
                                .setSku(GetHelpActivity.this.getString(R.string.donation_small))
                                .setType("inapp")
                                .build());
                        break;
                    case 1:
                        client = GetHelpActivity.getBillingClient(GetHelpActivity.this);
                        if (client == null) {
                            c.a();
                        }
                        // Same flow as the first case, differing only in the SKU resource read.
                        client.launchBillingFlow(GetHelpActivity.this, BillingFlowParams.newBuilder()
                                .setSku(GetHelpActivity.this.getString(R.string.donation_large))
                                .setType("inapp")
                                .build());
                        break;
                    default:
                        break;
                }
            }
        })).show();
    }

    public final void contactDev(View view) {
        c.b(view, "view");
        Intent intent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type narrows the handlers to apps that accept email messages.
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", (String[]) (new String[]{"developer@mail.example"}));
        intent.putExtra("android.intent.extra.SUBJECT", "Receipt Code Manager Feedback");
        intent.putExtra("android.intent.extra.TEXT", "I just wanted to tell you...");
        this.startActivity(intent);
    }

    @Override
    protected final void initViews() {
        // Registering this activity as the listener means purchase results are delivered to its
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this).setListener(this).build();
        BillingClient client = this.billingClient;
        if (client == null) {
            c.a();
        }
        // The connection is set up asynchronously, and its state changes are reported to
        // BillingCallback rather than here.
        client.startConnection(new BillingCallback());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gethelp);
        this.initViews();
    }

    public final void otherApps(View view) {
        c.b(view, "view");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.getString(R.string.dev_link)));
        this.startActivity(intent);
    }

    /**
     * Static so the anonymous OnClickListener in addDonation can reach the private field through
     * its outer activity.
     */
    public static final BillingClient getBillingClient(GetHelpActivity activity) {
        return activity.billingClient;
    }
}
