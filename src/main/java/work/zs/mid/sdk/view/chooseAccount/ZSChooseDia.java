/*
 * Holds one shared account-picker dialog. init inflates the account_dialog layout, fills its
 * acc_list ListView from the given strings and wires an OK button, and showDia then shows it.
 * Tapping a row only records its index in choose_position. Pressing OK posts that index to the
 * handler, which hands it to the ChooseAccListener. init must run before showDia, and each init
 * call replaces the view, dialog and listener and resets the choice to 0.
 */
package work.zs.mid.sdk.view.chooseAccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import work.zs.mid.sdk.callback.ChooseAccListener;
import work.zs.mid.sdk.util.ZSResFinder;

public class ZSChooseDia {
    /**
     * Volatile so that the double-checked locking in getsInst sees a fully built instance.
     */
    private static volatile ZSChooseDia sInst = null;
    ListView listView;
    AlertDialog alertDialog;
    View view;
    List<String> data = new ArrayList<>();
    int choose_position;
    /**
     * 账号选择回调
     */
    ChooseAccListener chooseAccListener;
    

    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates ZSChooseDia,
     * which is the thread of the first getsInst call, so chooseAcc runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // String.valueOf of an int is always a digit string, so this branch never returns and
            // every posted index reaches chooseAccListener.
            if (String.valueOf(msg.arg1) == null || "".equals(String.valueOf(msg.arg1))) {
                return;
            } else {
                chooseAccListener.chooseAcc(msg.arg1);
            }
        }
    };

    /**
     * Creates the instance lazily on first use; the lock is taken only while it is still null.
     */
    public static ZSChooseDia getsInst() {
        if (sInst == null) {
            synchronized (ZSChooseDia.class) {
                if (sInst == null) {
                    sInst = new ZSChooseDia();
                }
            }
        }
        return sInst;
    }

    public void init(Context context, List<String> value, ChooseAccListener listener) {
        //数据集合作为实参传给Adapter
        view = View.inflate(context, ZSResFinder.getId(context, "layout", "account_dialog"), null);
        alertDialog = new AlertDialog.Builder(context).setTitle("账号列表")
                .setView(view).setOnCancelListener(null).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Message message = new Message();
                                message.arg1 = choose_position;
                                // The chosen index reaches the listener 200 ms later through the
                                // handler, after the dialog has been dismissed. If no row was
                                // tapped, choose_position is 0, the first row.
                                handler.sendMessageDelayed(message, 200);
                                alertDialog.dismiss();
                            }
                        }).create();
        chooseAccListener = listener;
        // Reset so that a re-init with a new list starts at row 0 rather than at an index from the
        // previous list.
        choose_position = 0;

        Adapter listViewAdapter = new Adapter(context,value);
        //将数据与布局挂钩
        listView = view.findViewById(ZSResFinder.getId(context, "id", "acc_list"));
        listView.setAdapter(listViewAdapter);
        // The "red" color resource is used as the highlight drawn behind pressed or selected rows.
        listView.setSelector(ZSResFinder.getId(context, "color", "red"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //记录选中位置
                choose_position = i;
            }
        });
    }
    /**
     * init must have run first, because alertDialog is only assigned there.
     */
    public void showDia(){
        alertDialog.show();
    }
}
