/*
 * Runs a sort bar of four radio buttons that reloads the goods list through putAPI on the parent
 * HomeDownFragment's mHomeFragment. The default button asks for "default" "desc". People, time and
 * price each flip between descending and ascending through the shared selectNum and show an up or
 * down arrow. Checking a different button fires onCheckedChanged, which resets selectNum and
 * clears the arrows on the three sortable buttons.
 */
package com.landavio.jewelrymarket.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

public class RadioButtonFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.bar_nomal)RadioButton mBtnNomal;
    @Bind(R.id.bar_people)RadioButton mBtnPeople;
    @Bind(R.id.bar_time)RadioButton mBtnTime;
    @Bind(R.id.bar_price)RadioButton mBtnPrice;

    private RadioGroup mRadioGroup;
    private HomeDownFragment homeFragment;
    /**
     * A value of 0 means the next click on people, time or price asks for "desc", and 1 means
     * "asc". All three buttons share it, and every check change resets it to 0.
     */
    private int selectNum=0;
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The cast needs the layout root to be a RadioGroup, or it throws.
        mRadioGroup = (RadioGroup) contentView;
        mRadioGroup.setOnCheckedChangeListener(this);
        mBtnNomal.setOnClickListener(this);
        mBtnPeople.setOnClickListener(this);
        mBtnTime.setOnClickListener(this);
        mBtnPrice.setOnClickListener(this);
        // The parent must be a HomeDownFragment, because onClick reaches its mHomeFragment.
        homeFragment = (HomeDownFragment) findParentFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.radio_check_bar_layout;
    }

    @Override
    public void onClick(View view) {
        // Only the four RadioButtons register this listener, so the cast holds for every call.
        RadioButton button=(RadioButton) view;
        switch (view.getId()){
            case R.id.bar_nomal:
                // No arrow is set here. Any arrow on another button was already cleared by
                // onCheckedChanged when this button became checked.
                homeFragment.mHomeFragment.putAPI(1,0,"default","desc");
                break;
            case R.id.bar_people:
                button=(RadioButton) view;
                // Example: a first tap on people checks it, so onCheckedChanged sets selectNum to
                // 0 and this branch then sets 1, shows the up arrow and asks "desc". A second tap
                // changes no check, so selectNum goes from 1 to 0, the down arrow shows and the
                // request asks "asc".
                if (selectNum==0){
                    selectNum=1;
                    selectedUp(button);
                    homeFragment.mHomeFragment.putAPI(1,0,"visit","desc");
                }else {
                    selectNum=0;
                    selectedDown(button);
                    homeFragment.mHomeFragment.putAPI(1,0,"visit","asc");
                }
                break;
            case R.id.bar_time:
                button=(RadioButton) view;
                if (selectNum==0){
                    selectNum=1;
                    selectedUp(button);
                    homeFragment.mHomeFragment.putAPI(1,0,"time","desc");
                }else {
                    selectNum=0;
                    selectedDown(button);
                    homeFragment.mHomeFragment.putAPI(1,0,"time","asc");
                }
                break;
            case R.id.bar_price:
                button=(RadioButton) view;
                if (selectNum==0){
                    selectNum=1;
                    selectedUp(button);
                    homeFragment.mHomeFragment.putAPI(1,0,"price","desc");
                }else {
                    selectNum=0;
                    selectedDown(button);
                    homeFragment.mHomeFragment.putAPI(1,0,"price","asc");
                }
                break;
        }
    }

    public void selectedUp(RadioButton b){
        Drawable drawable= getResources().getDrawable(R.mipmap.checkbar_selected_up);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set here
        // to the drawable's minimum size.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // Puts the arrow on the right and replaces whatever drawable was there.
        b.setCompoundDrawables(null,null,drawable,null);
    }

    public void selectedDown(RadioButton b){
        Drawable drawable= getResources().getDrawable(R.mipmap.checkbar_selected_down);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        b.setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * Shows the neutral icon, meaning no sort direction is chosen.
     */
    public void setNomal(RadioButton b){
        Drawable drawable= getResources().getDrawable(R.mipmap.checkbar_nomal);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        b.setCompoundDrawables(null,null,drawable,null);
        }

    /**
     * On a tap that checks a new button, the group's check change runs before that button's click
     * listener. So the button starts from selectNum 0, and its first click asks for descending
     * order.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        selectNum=0;
        setNomal(mBtnPeople);
        setNomal(mBtnTime);
        setNomal(mBtnPrice);
    }
}
