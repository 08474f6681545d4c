/*
 * Wraps a sticky-header contact list and an alphabet side bar that live in one root view. The
 * constructor binds the three child views. setup must then run before the side bar is touched,
 * because it stores the adapter that the letter-change listener reads. Touching a letter scrolls
 * the list to the first position of that letter's section, when there is one.
 */
package app.contact.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yy.comm.widget.SideBar;
import com.uupet.R;

import app.ui.list.LetterHeaderAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Manages ListView with sidebar for contact list.
 */
public class ContactListView {
    
    /**
     * These views are found by id in the root passed to the constructor. They are null if the
     * layout lacks those ids.
     */
    public StickyListHeadersListView listView;
    public SideBar sideBar;
    public TextView sideDialogView;
    public LetterHeaderAdapter adapter;
    /**
     * Set once a header view is added, and never reset here.
     */
    public boolean headerAdded;
    
    public ContactListView(View rootView) {
        bindViews(rootView);
    }
    
    public final void bindViews(View rootView) {
        this.listView = rootView.findViewById(R.id.lv_contact_stickyList);
        this.sideBar = rootView.findViewById(R.id.sidebar);
        this.sideDialogView = rootView.findViewById(R.id.side_dialog);
    }
    
    public static ContactListView create(View rootView) {
        return new ContactListView(rootView);
    }
    
    /**
     * Styles the list with sticky headers, a one-pixel divider and no scroll bars, then links the
     * side bar to the popup text view that shows the touched letter.
     */
    public void setup(Context context, LetterHeaderAdapter adapter) {
        this.adapter = adapter;
        
        this.listView.setDrawingListUnderStickyHeader(true);
        this.listView.setAreHeadersSticky(true);
        this.listView.setDividerHeight(1);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.foundation_list_divider);
        this.listView.setDivider(drawable);
        this.listView.setFastScrollEnabled(false);
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setAdapter(this.adapter);
        
        this.sideBar.setTextView(this.sideDialogView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used as the section key. For
                // example, touching "B" looks up section 'B', and a result of -1 means no section,
                // so the list stays where it is.
                int position = ContactListView.this.adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }
    
    /**
     * Only sets the flag after adding the header, so every added header sets it to true.
     */
    public void addHeaderView(View header) {
        this.listView.addHeaderView(header);
        this.headerAdded = true;
    }
    
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listView.setOnItemClickListener(listener);
    }
}
