/*
 * Lets the user pick a name from the R.array.Websites string array in an autocomplete box and
 * opens the matching survey link. Each link is read from its own string resource and launched with
 * an ACTION_VIEW intent, after which the activity finishes with finishAfterTransition. initViews
 * binds the box to the searchView field and must run after setContentView, because findViewById
 * needs the layout inflated. onCreate then attaches the adapter and the selection listener to that
 * field.
 */
package com.solvonex.mowen.receiptmanager.ui;

import a.d.b.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.solvonex.mowen.receiptmanager.R;

public final class SurveyActivity extends com.solvonex.mowen.receiptmanager.ui.BaseActivity {
    /**
     * Bound by initViews; onCreate reads it twice, once to set the adapter and once to set the
     * listener.
     */
    private AutoCompleteTextView searchView;

    @Override
    protected final void initViews() {
        View view = this.findViewById(R.id.autoCompleteTextView);
        c.a(view, "findViewById(R.id.autoCompleteTextView)");
        this.searchView = (AutoCompleteTextView) view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_getsurvey);
        this.initViews();
        AutoCompleteTextView searchBox = this.searchView;
        if (searchBox == null) {
            c.a("searchView");
        }

        Context context = (Context) this;
        // Builds an adapter over the string array; each suggestion row uses the platform's spinner
        // dropdown layout.
        ArrayAdapter adapter = ArrayAdapter.createFromResource(context, R.array.Websites, android.R.layout.simple_spinner_dropdown_item);
        searchBox.setAdapter(adapter);
        searchBox = this.searchView;
        if (searchBox == null) {
            c.a("searchView");
        }

        searchBox.setOnItemClickListener((AdapterView.OnItemClickListener) (new AdapterView.OnItemClickListener() {
            // pos indexes the adapter's current filtered suggestions, not the full array. Reading
            // the item text through getItemAtPosition keeps the choice correct whatever the user
            // has typed.
            public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                Intent intent = (new Intent("android.intent.action.VIEW"));
                String website = adapterView.getItemAtPosition(pos).toString();
                String link;
                // A String switch compares with equals, so it is exact and case-sensitive. An
                // array entry gets its own link only if it matches one of these labels character
                // for character; any other text goes to default.
                switch (website) {
                    case "Burger King":
                        link = SurveyActivity.this.getString(R.string.bk_survey);
                        intent.setData(Uri.parse(link));
                        SurveyActivity.this.startActivity(intent);
                        // Each branch finishes after starting the browser, so Back from the survey
                        // page doesn't return to this picker.
                        SurveyActivity.this.finishAfterTransition();
                        return;
                    case "McDonald's":
                        link = SurveyActivity.this.getString(R.string.mcdonalds_survey);
                        intent.setData(Uri.parse(link));
                        SurveyActivity.this.startActivity(intent);
                        SurveyActivity.this.finishAfterTransition();
                        return;
                    case "KFC":
                        link = SurveyActivity.this.getString(R.string.kfc_survey);
                        intent.setData(Uri.parse(link));
                        SurveyActivity.this.startActivity(intent);
                        SurveyActivity.this.finishAfterTransition();
                        return;
                    case "Chick-fil-A":
                        link = SurveyActivity.this.getString(R.string.chick_survey);
                        intent.setData(Uri.parse(link));
                        SurveyActivity.this.startActivity(intent);
                        SurveyActivity.this.finishAfterTransition();
                        return;
                    case "Whataburger":
                        link = SurveyActivity.this.getString(R.string.whata_survey);
                        intent.setData(Uri.parse(link));
                        SurveyActivity.this.startActivity(intent);
                        SurveyActivity.this.finishAfterTransition();
                        return;
                    case "Schlotzkey's":
                        link = SurveyActivity.this.getString(R.string.scholtz_survey);
                        intent.setData(Uri.parse(link));
                        SurveyActivity.this.startActivity(intent);
                        SurveyActivity.this.finishAfterTransition();
                        return;
                    default:
                        // Reached for any item text not matched by a case label above.
                        link = "";
                        intent.setData(Uri.parse(link));
                        SurveyActivity.this.startActivity(intent);
                        SurveyActivity.this.finishAfterTransition();
                }
            }
        }));
    }
}
