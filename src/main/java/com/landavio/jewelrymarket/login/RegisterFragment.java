/*
 * Shows a registration fragment. initContent sets the view status and fills the contact-support
 * text from two HTML-colored pieces. Clicks on the code button go to onClick, which runs
 * LoginUtils.isPhoneNum on the text view's contents.
 */
package com.landavio.jewelrymarket.login;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;

public class RegisterFragment extends BasePolyFragment{
    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_register;
    }

    @Bind(R.id.tv_register_KF)
    TextView mTextView_KF;

    @Bind(R.id.bt_register_getYZM)
    Button mButton_getYZM;
    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        setCurrentViewStatus(1);

        String gray="<font color='#666666'>遇到问题,请</font>";
        String orange="<font color= '#0076ff'>联系客服</font>";
        String html =gray+orange;
        // Html.fromHtml turns the two font tags into colored spans: the first piece in #666666 and
        // the second in #0076ff, joined with no space between them.
        mTextView_KF.setText(Html.fromHtml(html));
    }
    @OnClick({ R.id.bt_register_getYZM })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register_getYZM:
                // A failed check toasts and empties mTextView_KF. A passing check does nothing
                // more in this method.
                if (LoginUtils.isPhoneNum(mTextView_KF.getText().toString().trim()) == false){
                    showToast("手机号码输入有误,请重新输入");
                    mTextView_KF.setText("");
                }
                break;
            default:
                break;
        }
    }
}
