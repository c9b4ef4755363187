/*
 * Shows the account-and-password registration screen as a dialog that cannot be cancelled. The
 * register button copies the typed text into the static ZSSDKAPP fields and then calls
 * doRegEvent(2). The back button reopens the login dialog and then closes this one. The
 * constructor casts its context to Activity and stores it in a static field, which every resource
 * lookup in onCreate uses.
 */
package work.zs.mid.sdk.view.LoginAndReg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.util.ZSResFinder;
import work.zs.sdk.base.ZSSDKAPP;

public class AccAndPwdDialog extends Dialog {
    /**
     * Static, so the most recently constructed dialog's Activity replaces any earlier one.
     */
    static Activity sInstance;
    Button btnReg,btnBack;
    EditText etAcc,etPwd;


    public AccAndPwdDialog(Context context) {
        super(context, ZSResFinder.getId(context, "style", "zs_ui_doalog"));
        sInstance = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZSResFinder.getId(sInstance, "layout", "activity_reg"));
        setCancelable(false);

        etAcc = findViewById(ZSResFinder.getId(sInstance,"id","account"));
        etPwd = findViewById(ZSResFinder.getId(sInstance,"id","password"));

        btnReg = findViewById(ZSResFinder.getId(sInstance,"id","btnLogin"));
        btnReg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ZSSDKAPP is filled before doRegEvent so the registration call reads the values
                // just typed.
                ZSSDKAPP.account  = etAcc.getText().toString();
                ZSSDKAPP.password = etPwd.getText().toString();
                ZSSDK.getsInst().doRegEvent(2);
            }
        });

        btnBack = findViewById(ZSResFinder.getId(sInstance,"id","btnBack"));
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ZSSDK.getsInst().showLoginDialog();
                AccAndPwdDialog.this.dismiss();

            }
        });
    }

    /**
     * The EditText fields are assigned only in onCreate, so call this after the dialog has been
     * created.
     */
    public void setData() {
        etAcc.setText(ZSSDKAPP.account);
        etPwd.setText(ZSSDKAPP.password);
    }

    public void showDia(){
        this.show();
    }
}
