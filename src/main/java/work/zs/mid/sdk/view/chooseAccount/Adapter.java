/*
 * Shows account names as plain text rows using the platform's simple_list_item_1 layout, backed by
 * the given list.
 */
package work.zs.mid.sdk.view.chooseAccount;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 账号列表的适配器
 */
public class Adapter extends ArrayAdapter<String> {

    public Adapter(Context context, List<String> accounts) {
        super(context, android.R.layout.simple_list_item_1, accounts);
    }
}
