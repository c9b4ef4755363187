/*
 * Renders pay-type entries as rows of list_item_pay_type, each showing the entry's typeName in one
 * TextView. It reads the list it was given by reference, so a caller that adds entries or flips
 * isSelected and then calls notifyDataSetChanged sees the rows redrawn. Selected rows are blue
 * with white text, and the others are white with blue text.
 */
package work.zs.mid.sdk.view.payView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import work.zs.mid.sdk.bean.payBean.PayTypeInfo;
import work.zs.mid.sdk.util.ResourceUtils;

public class PayBaseAdapter extends BaseAdapter {
    private final Context context;
    private final List<PayTypeInfo> payTypes;
    private final LayoutInflater inflater;

    public PayBaseAdapter(Context context,List<PayTypeInfo> payTypes) {
        super();
        this.context = context;
        this.payTypes = payTypes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getView for a row and the
        // unchecked get there is not reached.
        return payTypes!=null?payTypes.size():0;
    }

    @Override
    public Object getItem(int position) {
        return payTypes!=null?payTypes.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each redraw builds
        // fresh views.
        convertView = inflater.inflate(ResourceUtils.getLayoutId(context,"list_item_pay_type"),null, false);
        TextView payTypeText = convertView.findViewById(ResourceUtils.getId(context,"tv_alipay"));
        PayTypeInfo payTypeInfo = payTypes.get(position);
        payTypeText.setText(payTypeInfo.getTypeName());
        if (payTypeInfo.isSelected()) {
            payTypeText.setBackgroundColor(context.getResources().getColor(ResourceUtils.getColorId(context,"blue")));
            payTypeText.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context,"white")));
        }else {
            payTypeText.setBackgroundColor(context.getResources().getColor(ResourceUtils.getColorId(context,"white")));
            payTypeText.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context,"blue")));
        }


        return convertView;
    }
}
