/*
 * A checkbox preference that asks for agreement before the puddle option is switched on. When the
 * preference keyed PuddleCheck is unchecked, a click shows a warning dialog instead of toggling,
 * and the dialog's buttons set that preference checked or unchecked. When it is already checked,
 * the normal toggle runs and unchecks it without a prompt.
 */
package com.BribeRio.SGWLite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class CustomDialogPreference extends CheckBoxPreference {

    public CustomDialogPreference(Context oContext, AttributeSet oAttrSet) {
        super(oContext, oAttrSet);
    }

    @Override
    public void onClick() {
    CheckBoxPreference PuddleCheck = (CheckBoxPreference) findPreferenceInHierarchy("PuddleCheck");
    // findPreferenceInHierarchy looks the key up from this preference's hierarchy, so PuddleCheck
    // must be reachable from it for the cast and isChecked call to work.
    if (!PuddleCheck.isChecked())
    {
        new AlertDialog.Builder(getContext())
        .setTitle("Performance Warning!")
        .setMessage("The Event horizon already pushes most phones to their limit. Adding interactive puddle effects will only work for a handful of people, and even then might Slow Down your phone. If you activate it, you agree that you understand that this is a High-end feature and might not work for you.")
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            // The state is set directly on the looked-up preference, so super.onClick is not run
            // and no second toggle happens.
            public void onClick(DialogInterface dialog, int which) {
                CheckBoxPreference PuddleCheck = (CheckBoxPreference) findPreferenceInHierarchy("PuddleCheck");
                PuddleCheck.setChecked(true);
            }
        })
        .setNegativeButton("Disgree", new DialogInterface.OnClickListener(){
        public void onClick(DialogInterface dialog, int id) {
        CheckBoxPreference PuddleCheck = (CheckBoxPreference) findPreferenceInHierarchy("PuddleCheck");
        PuddleCheck.setChecked(false);
        }
        }).show();    
    }
    else
    {
    super.onClick();
    }
    }
}
