/*
 * Shows vaccination schedule rows and lets the user record the date a vaccine was given. Tapping a
 * row's time opens a date picker; confirming builds a ModuleTimesBean from that row, shows a
 * loading dialog and posts it through the shared RequestUtilVaccinate instance, whose reply
 * arrives in uploadAdress. The chosen date, the tapped TextView and the row index are kept in
 * fields between those two steps, so a later confirm overwrites what an earlier pending reply will
 * use. On a "200" ResponseCode both the tapped view and the row's bean get the new date, and the
 * loading dialog is closed whether or not the code matched.
 */
package com.health.gw.healthhandbook.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.ModuleTimesBean;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class VaccinationsAdapter extends BaseAdapter implements RequestUtilVaccinate.UploadAdress {
    ArrayList<ModuleTimesBean> listdate;
    Context context;
    /**
     * Set to the holder of the most recently inflated row; binding itself uses the local holder
     * from the view tag.
     */
    VaccinationViewHolder viewHolder;  //缓存类的对象
    LayoutInflater layoutInflater;
    /**
     * Loading dialog created anew by each showMyDialog call; cancleMyDialog closes only the one
     * last stored here.
     */
    public Dialog dialog;
    /**
     * Date text chosen in the picker, kept until the upload reply so uploadAdress can show it.
     */
    StringBuffer time; //时间
    /**
     * Time view of the row last tapped, set in setDate and updated in uploadAdress.
     */
    TextView timeTextView; //点击的时间 Textview
    /**
     * Row index of the last confirmed date, used by uploadAdress to update the matching bean.
     */
    int dataPosition;

    /**
     * 接种
     *
     * @param listdate
     * @param context
     */
    public VaccinationsAdapter(ArrayList<ModuleTimesBean> listdate, Context context) {
        this.listdate = listdate;
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //从其他页面获取传递过来的context，然后得到这样一个对象
        // Registers this adapter for upload replies on the shared request instance; setDate
        // registers it again before each request.
        RequestUtilVaccinate.ruquestUtil.setUploadAdressListener(this);

    }

    @Override
    public int getCount() {
        return listdate.size();
    }

    @Override
    public Object getItem(int i) {
        return listdate.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        VaccinationViewHolder vaccinationViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vaccinations_times_item, null);
            vaccinationViewHolder = new VaccinationViewHolder();
            viewHolder = vaccinationViewHolder;
            vaccinationViewHolder.ItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
            vaccinationViewHolder.Name = (TextView) convertView.findViewById(R.id.tv_name);
            vaccinationViewHolder.Describe = (TextView) convertView.findViewById(R.id.tv_describe);
            vaccinationViewHolder.Time = (TextView) convertView.findViewById(R.id.tv_time);
            vaccinationViewHolder.Line = convertView.findViewById(R.id.tv_line);
            vaccinationViewHolder.bac = (LinearLayout) convertView.findViewById(R.id.bac);
            convertView.setTag(vaccinationViewHolder);

        } else {
            vaccinationViewHolder = (VaccinationViewHolder) convertView.getTag();
        }
        vaccinationViewHolder.ItemName.setText(listdate.get(position).getItemName());
        vaccinationViewHolder.Name.setText(listdate.get(position).getName());
        vaccinationViewHolder.Describe.setText(listdate.get(position).getDescribe());
        vaccinationViewHolder.Time.setText(listdate.get(position).getTime());
        // Final copy so the anonymous click listener can capture this row's holder.
        final VaccinationViewHolder holder = vaccinationViewHolder;
        // A new listener is set on each bind so a recycled view opens the picker for its current
        // position.
        vaccinationViewHolder.Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(holder.Time, holder, position);
            }
        });
        // Resets color and background before the branches below, because a recycled row may still
        // carry the grey set in the last branch.
        vaccinationViewHolder.Time.setTextColor(Color.parseColor("#61AB87"));
        vaccinationViewHolder.Time.setBackground(null);
        // Both visibility states are set explicitly since recycled rows may hold either one.
        if (listdate.get(position).isLineVisible()) {
            vaccinationViewHolder.Line.setVisibility(View.VISIBLE);
        } else {
            vaccinationViewHolder.Line.setVisibility(View.GONE);
        }
        if (listdate.get(position).isTitleVisible()) {
            vaccinationViewHolder.ItemName.setVisibility(View.VISIBLE);
        } else {
            vaccinationViewHolder.ItemName.setVisibility(View.GONE);

        }
        //下次 提醒
        if (listdate.get(position).isNext()) {
            // The next-due row gets a tinted background with dark text.
            vaccinationViewHolder.bac.setBackgroundColor(Color.parseColor("#EEFDF6"));
            vaccinationViewHolder.ItemName.setTextColor(Color.parseColor("#222222"));
            vaccinationViewHolder.Name.setTextColor(Color.parseColor("#222222"));
            vaccinationViewHolder.Describe.setTextColor(Color.parseColor("#222222"));
        } else if (listdate.get(position).getTime().contains("1")) {
            vaccinationViewHolder.bac.setBackgroundColor(Color.parseColor("#FFFFFF"));
            vaccinationViewHolder.ItemName.setTextColor(Color.parseColor("#222222"));
            vaccinationViewHolder.Name.setTextColor(Color.parseColor("#222222"));
            vaccinationViewHolder.Describe.setTextColor(Color.parseColor("#222222"));
        } else {
            vaccinationViewHolder.bac.setBackgroundColor(Color.parseColor("#FFFFFF"));
            vaccinationViewHolder.ItemName.setTextColor(Color.parseColor("#BBBBBB"));
            vaccinationViewHolder.Name.setTextColor(Color.parseColor("#BBBBBB"));
            vaccinationViewHolder.Describe.setTextColor(Color.parseColor("#BBBBBB"));
            vaccinationViewHolder.Time.setTextColor(Color.parseColor("#BBBBBB"));
        }
        return convertView;
    }

    class VaccinationViewHolder {
        LinearLayout bac;
        TextView ItemName;
        TextView Name;
        TextView Describe;
        TextView Time;
        View Line;
    }
    /**
     * 接口回调 post 成功
     *
     * @param jsonString
     */
    @Override
    public void uploadAdress(String jsonString) {
        // Only the string "200" applies the date; any other code or missing field leaves the row
        // as it was.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String ResponseCode = jsonObject.optString("ResponseCode");
            if (ResponseCode.equals("200")) {
                timeTextView.setText(time);
                timeTextView.setBackground(null);
                timeTextView.setTextColor(Color.parseColor("#61AB87"));
                // Writing the date into the bean as well keeps it when the row is rebound instead
                // of reverting to the old time.
                listdate.get(dataPosition).setTime(time.toString());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both the success path and a caught JSON parse error.
        cancleMyDialog();

    }

    /**
     * 弹出修改时间的dialog，确定后上传已接种疫苗的时间
     */
    private void setDate(TextView text, VaccinationViewHolder vaccinationViewHolder, final int position) {
        Calendar c = Calendar.getInstance();
        // Remembered so the reply handler knows which view to update.
        timeTextView = text;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = layoutInflater.inflate(R.layout.data_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);//隐藏日历视图
        c.setTimeInMillis(System.currentTimeMillis());
        builder.setView(view);
        builder.setTitle("设置已接种时间");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence the plus one; a month index of 2 and day
                // 7 give the year followed by -03-07.
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                dialog.cancel();

                //点击之后 选中一个 接种
                dialog.cancel();

                // Stored for uploadAdress, which shows it only after the server accepts it.
                time = sb;
                showMyDialog();
                // Request body built from the tapped row: child id, vaccine code and name, plus
                // the chosen date text.
                ModuleTimesBean moduleTimesBean = new ModuleTimesBean();
                moduleTimesBean.setChildId(listdate.get(position).getChildId());
                moduleTimesBean.setVaccineCode(listdate.get(position).getCode());
                moduleTimesBean.setTimeStr(sb.toString());
                moduleTimesBean.setVaccineName(listdate.get(position).getName());

                try {
                    // Re-registering before sending makes this adapter the receiver of the reply
                    // even if another listener was set on the shared instance meanwhile.
                    RequestUtilVaccinate.ruquestUtil.setUploadAdressListener(VaccinationsAdapter.this);
                    RequestUtilVaccinate.ruquestUtil.requestUploadAdress("500004", Util.createJsonString(moduleTimesBean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Read by uploadAdress to pick the bean that gets the new date.
                dataPosition = position;

            }
        });
        // Cancelling only closes the picker; no request is sent and the row keeps its time.
        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });

        builder.create().show();


    }
    //CustomerDialog
    public void showMyDialog() {
        // Can be closed with the back key but not by touching outside; the transparent window
        // background lets the custom layout's own shape show.
        dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.customer_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView dialogMsg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        dialogMsg.setText("加载中");
        dialog.show();
    }
    //消除dialog
    public void cancleMyDialog() {
        // Guards the case where no upload has been started yet, so no dialog exists.
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
