/*
 * Shows three fragments declared in the layout and switches between them. All three stay attached
 * and only their visibility changes. initView inflates the layout, looks each fragment up by id,
 * shows the chat page and wires the radio group. ChangeCurrentButton maps the checked button's id
 * to a page index.
 */
package com.mg.werewolfandroid.module.friends;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import com.mg.base.BaseActivity;
import com.mg.werewolfandroid.R;

/**
 * 好友: hosts the friends module's three pages, messages (FragmentChat), contacts
 * (FragmentContacts) and moments (FragmentAction), switched by the radio buttons at the bottom in
 * the way MainTabActivity switches its pages. Each page has its own title bar and back button.
 */
public class FriendsTabActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private Fragment[] mFragments;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_friends_tab);
        // Indices 0 to 2 must follow the same order that ChangeCurrentButton uses.
        mFragments = new Fragment[3];
        fragmentManager = getSupportFragmentManager();

        // The layout must contain all three fragment ids, because showFragment hides every slot
        // and a null entry would make the transaction fail.
        mFragments[0] = fragmentManager.findFragmentById(R.id.fragment_friends_chat);
        mFragments[1] = fragmentManager.findFragmentById(R.id.fragment_friends_contacts);
        mFragments[2] = fragmentManager.findFragmentById(R.id.fragment_friends_action);

        // Showing page 0 directly means the first page appears without waiting for a
        // checked-change event.
        showFragment(0);

        RadioGroup rgFriends = (RadioGroup) findViewById(R.id.rgFriends);
        rgFriends.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ChangeCurrentButton(checkedId);
            }
        });
    }

    @Override
    protected void initViewVisible() {

    }

    public void ChangeCurrentButton(int id) {
        // An id that is not one of the three buttons leaves the current page unchanged.
        switch (id) {
            case R.id.rbChat:
                showFragment(0);
                break;
            case R.id.rbContacts:
                showFragment(1);
                break;
            case R.id.rbAction:
                showFragment(2);
                break;
        }
    }

    private void showFragment(int index) {
        // Hiding all three and showing one in a single transaction leaves exactly one page
        // visible, whichever page was shown before.
        fragmentManager.beginTransaction()
                .hide(mFragments[0])
                .hide(mFragments[1])
                .hide(mFragments[2])
                .show(mFragments[index])
                .commit();
    }
}
