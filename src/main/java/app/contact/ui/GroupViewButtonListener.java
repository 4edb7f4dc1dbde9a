/*
 * Handles two buttons on the group view screen. Action 0 finishes the activity. Any other action
 * copies the current group members into a static cache, opens GroupListActivity for result with
 * request code 124, and ends any active selection mode.
 */
package app.contact.ui;

import android.content.Intent;
import android.view.ActionMode;
import android.view.View;

import java.util.ArrayList;

import mycontact.phonebook.contact.call.contact.Activity.GroupListActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;

public final class GroupViewButtonListener implements View.OnClickListener
{
    public final int action;
    public final GroupViewActivity activity;
    public GroupViewButtonListener(GroupViewActivity activity,int i) {
        this.action=i;
       this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        GroupViewActivity activity =this.activity;
        switch (this.action){
            case 0:
                activity.finish();
                return;
            default:
                ArrayList arrayList = GroupViewActivity.contactCache;
                // Cleared first so the cache holds exactly the current members and none left from
                // an earlier launch.
                arrayList.clear();
                arrayList.addAll(GroupViewActivity.groupMembers);
                activity.startActivityForResult(new Intent(activity, GroupListActivity.class), 124);
                ActionMode actionMode = GroupViewActivity.actionMode;
                // The action mode is finished, the selection cleared and the static nulled
                // together, so no stale selection remains afterwards.
                if (actionMode != null) {
                    actionMode.finish();
                    GroupViewActivity.selectedContacts.clear();
                    GroupViewActivity.actionMode = null;
                }
        }

    }
}
