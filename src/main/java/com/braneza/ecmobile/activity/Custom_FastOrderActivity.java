/*
 * Collects and submits a quick order: the pickup and delivery dates with a time slot for each,
 * contact details, an address, a region and an item count. onCreate reads any dates passed in the
 * opening intent and fills the date buttons, falling back to defaults. It sets up two time-slot
 * spinners, asks UserDefReceiverModel for the saved receiver, and wires the submit checks that
 * send the form through FastOrderModel. OnMessageResponse routes server replies: it fills the form
 * from the saved receiver, or it closes the screen or reports an error after a submit. The region
 * ids and fullarea are shared between setAddressInfo, onActivityResult and the submit handler, and
 * the submit handler needs all four ids set before it sends.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.decarta.calendar.DateWidgetFastOrder;
import com.external.activeandroid.util.ReflectionUtils;
import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.model.FastOrderModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.UserDefReceiverModel;
import com.braneza.ecmobile.protocol.STATUS;
import com.valviza.xiyihuanghou.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Custom_FastOrderActivity extends BaseActivity implements BusinessResponse {
    private EditText txt_uname;
    private EditText txt_nums;
    private EditText name;
    private EditText tel;
    private EditText email;
    private EditText detail;
    private EditText detail_finish;
    private EditText txt_smscode;
    private TextView address;
    private LinearLayout area;
    private LinearLayout add;
    private TextView title;
    private ImageView back;

    /**
     * The four region ids stay null until the region picker returns or the saved receiver loads
     * them, and the submit check refuses to send while any of them is null.
     */
    private String country_id;
    private String province_id;
    private String city_id;
    private String county_id;
    /**
     * The region text sent with the order, in the form built in onActivityResult or copied from
     * the saved receiver.
     */
    private String fullarea;
    private UserDefReceiverModel userdefReceiverModel;
    private FastOrderModel fastordermodel;
    private View fastorder_fix_divide;
    private TextView fastorder_fix_money;
    private Spinner mySpinner;
    private Spinner mySpinner2;
    private TextView myTextView;
    private ArrayAdapter<String> adapter;
    private List<String> list = new ArrayList<String>();
    private Button checkInButton;
    private Button checkOutButton;
    /**
     * The combined pickup and delivery time text, built only when the form passes its checks.
     */
    private String ordershouyitime;

    private EditText zipCode;
    /**
     * Sent as the "type" extra so the date widget knows which of the two dates it is choosing.
     */
    private final int CHECK_IN = 0;
    private final int CHECK_OUT = 1;
    /**
     * The check-in date that was shown when the check-out picker opened. The widget sends it back,
     * so choosing only a check-out date does not reset the check-in button.
     */
    private String old_check_in;
    private String new_check_in;
    private String new_check_out;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_fastorder);
        Intent intent = getIntent();
        String issix = intent.getStringExtra("issix");
        old_check_in = intent.getStringExtra("old_check_in");
        new_check_in = intent.getStringExtra("check_in");
        new_check_out = intent.getStringExtra("check_out");
        // When only a check-in date arrives, check-out defaults to three days later. Calendar
        // arithmetic handles month ends, so day 30 of a 31-day month gives day 2 of the next
        // month.
        if(new_check_in != "" && new_check_in != null && (new_check_out == "" || new_check_out == null)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date datefromsel = null ;
            try {
                datefromsel = sdf.parse(new_check_in);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(datefromsel);
            calendar.add(calendar.DATE, 3);  //把日期往后增加三天.整数往后推,负数往前移动
            datefromsel =calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            new_check_out = formatter.format(datefromsel);
        }
        title = (TextView) findViewById(R.id.top_view_text);
        Resources resource = getBaseContext().getResources();
        fastorder_fix_money = (TextView) findViewById(R.id.fastorder_fix_money);
        fastorder_fix_divide = findViewById(R.id.fastorder_fix_money_divide);
        back = (ImageView) findViewById(R.id.top_view_back);
        back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
        txt_uname = (EditText) findViewById(R.id.fastorder_uname);
        txt_nums = (EditText) findViewById(R.id.fastorder_nums);
        name = (EditText) findViewById(R.id.fastorder_shipname);
        tel = (EditText) findViewById(R.id.fastorder_mobile);
        email = (EditText) findViewById(R.id.fastorder_email);
        txt_smscode = (EditText) findViewById(R.id.fastorder_smscode);
        area = (LinearLayout) findViewById(R.id.fastorder_area);
        address = (TextView) findViewById(R.id.fastorder_address_address);
        detail = (EditText) findViewById(R.id.fastorder_addr);
        detail_finish = (EditText) findViewById(R.id.fastorder_addr_finish);
        add = (LinearLayout) findViewById(R.id.fastorder_submit);

        // When issix is "1", the count field becomes read-only with preset text, the title
        // changes, and the fixed-money line and its divider are shown. Any other value, or no
        // value, keeps the count editable and hides that line.
        if( issix!= null && issix.compareTo("1") == 0 ) {
            txt_nums.setFocusable(false);
            txt_nums.setFocusableInTouchMode(false);
            txt_nums.setText(R.string.fastorder_nums_fix);
            title.setText(resource.getString(R.string.fastorder_title_six));
            fastorder_fix_divide.setVisibility(View.VISIBLE);
            fastorder_fix_money.setVisibility(View.VISIBLE);
        }
        else
        {
            title.setText(resource.getString(R.string.fastorder_title));
            fastorder_fix_divide.setVisibility(View.GONE);
            fastorder_fix_money.setVisibility(View.GONE);
        }
        // Request code 1 is matched in onActivityResult, which reads the chosen region from the
        // returned intent.
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Custom_FastOrderActivity.this, F3_RegionPickActivity.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
            }
        });

        checkInButton = (Button) findViewById(R.id.checkInBtn);
        // Opens the date widget with plain startActivity, so no result comes back to this screen.
        // A chosen date arrives as an extra on the intent that opens this screen again.
        checkInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Custom_FastOrderActivity.this, DateWidgetFastOrder.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", CHECK_IN);
                i.putExtras(bundle);
                Custom_FastOrderActivity.this.startActivity(i);
            }

        });
        // The default dates are tomorrow and three days after tomorrow, because the second add
        // builds on the calendar that was already moved forward one day. From day 5, tomorrow is
        // day 6 and tomorrowadd3 is day 9.
        Date date = new Date();//获取当前的日期
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(calendar.DATE, 1);  //把日期往后增加一天.整数往后推,负数往前移动
        date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrow = formatter.format(date);
        calendar.add(calendar.DATE, 3);  //把日期往后增加三天.整数往后推,负数往前移动
        date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowadd3 = format.format(date);
        // The check-in text comes from the incoming check-in date first. Failing that, when a
        // check-out date arrived, it comes from the carried-over old check-in. Otherwise it is
        // tomorrow.
        if(new_check_in != "" && new_check_in != null){
            checkInButton.setText(new_check_in);
        }else if(new_check_out != "" && new_check_out != null){
            if(old_check_in != ""){
                checkInButton.setText(old_check_in);
            }else{
                checkInButton.setText(tomorrow);
            }
        }
        else{
            checkInButton.setText(tomorrow);
        }

        checkOutButton = (Button)findViewById(R.id.checkOutBtn);
        // Passes the check-in text that is shown right now, so the check-in date travels with the
        // widget and comes back as old_check_in.
        checkOutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Custom_FastOrderActivity.this, DateWidgetFastOrder.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", CHECK_OUT);
                bundle.putString("old_check_in",checkInButton.getText().toString());
                i.putExtras(bundle);
                Custom_FastOrderActivity.this.startActivity(i);
            }

        });
        // The check-out text is an incoming or derived check-out date, or else tomorrowadd3.
        if(new_check_out != "" && new_check_out != null){
            checkOutButton.setText(new_check_out);
        }else{
            checkOutButton.setText(tomorrowadd3);
        }
        //动态数组
        list.add("上午");
        list.add("下午");
        list.add("晚上");
        mySpinner = (Spinner) super.findViewById(R.id.spinner1);
        //绑定
        adapter = new ArrayAdapter<String>(Custom_FastOrderActivity.this,
                android.R.layout.simple_spinner_item, list);
        //设置样式
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        mySpinner.setAdapter(adapter);
        // The listeners only keep the spinner visible. The touch listener returns false, so the
        // spinner's normal touch handling still opens the dropdown.
        mySpinner
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    //选择项发生了改变时触发的方法
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        parent.setVisibility(View.VISIBLE);
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                        parent.setVisibility(View.VISIBLE);
                    }
                });
        mySpinner.setOnTouchListener(new Spinner.OnTouchListener(){
            public boolean onTouch(View v,MotionEvent event){
                return false;
            }
        });
        mySpinner.setOnFocusChangeListener(new Spinner.OnFocusChangeListener(){
            public void onFocusChange(View v,boolean hasFocus){
                v.setVisibility(View.VISIBLE);
            }
        });

        // The adapter field is reassigned here, so at submit it holds the second spinner's
        // adapter. Both adapters wrap the same list, so getItem returns the same label for a given
        // position of either spinner.
        mySpinner2 = (Spinner) super.findViewById(R.id.spinner2);
        adapter = new ArrayAdapter<String>(Custom_FastOrderActivity.this,
                android.R.layout.simple_spinner_item, list);
        //设置样式
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        mySpinner2.setAdapter(adapter);
        mySpinner2
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    //选择项发生了改变时触发的方法
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        parent.setVisibility(View.VISIBLE);
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                        parent.setVisibility(View.VISIBLE);
                    }
                });
        mySpinner2.setOnTouchListener(new Spinner.OnTouchListener(){
            public boolean onTouch(View v,MotionEvent event){
                return false;
            }
        });
        mySpinner2.setOnFocusChangeListener(new Spinner.OnFocusChangeListener(){
            public void onFocusChange(View v,boolean hasFocus){
                v.setVisibility(View.VISIBLE);
            }
        });
        // Asks for the saved receiver. The reply reaches OnMessageResponse under USER_DEFRECEIVER,
        // and that handler calls setAddressInfo to fill the form.
        userdefReceiverModel = new UserDefReceiverModel(this);
        userdefReceiverModel.addResponseListener(this);
        userdefReceiverModel.getUserDefReceiver();
        // Reads every field when tapped, so values loaded by setAddressInfo or edited by the user
        // are both picked up.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String consignee = name.getText().toString();
                String telNum = tel.getText().toString();
                String mail = email.getText().toString();
                String addr = detail.getText().toString();
                String addr_finish = detail_finish.getText().toString();
                Resources resource = getBaseContext().getResources();
                String add_name = resource.getString(R.string.add_name);
                String add_tel = resource.getString(R.string.add_tel);
                String add_email = resource.getString(R.string.add_email);
                String add_cor_email = resource.getString(R.string.add_correct_email);
                String add_add = resource.getString(R.string.add_address);
                String confirm_add = resource.getString(R.string.confirm_address);
                String nums_empty = resource.getString(R.string.fastorder_nums_empty);
                String uname = txt_uname.getText().toString();
                String smscode = txt_smscode.getText().toString();
                // Checks run in order: count, name, phone, email present, email format, street
                // address, then all four region ids. The first failure shows a centered toast and
                // nothing is sent. The regex also rejects an empty count and one too long for int.
                if(txt_nums.getText().toString() == "" || !(txt_nums.getText().toString().matches("[0-9]{1,9}")))
                {
                    ToastView toast = new ToastView(Custom_FastOrderActivity.this, nums_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if ("".equals(consignee))
                {
                    ToastView toast = new ToastView(Custom_FastOrderActivity.this, add_name);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else if("".equals(telNum))
                {
                    ToastView toast = new ToastView(Custom_FastOrderActivity.this,add_tel);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                else if("".equals(mail))
                {
                    ToastView toast = new ToastView(Custom_FastOrderActivity.this,add_email);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                else if(!ReflectionUtils.isEmail(mail))
                {
                    ToastView toast = new ToastView(Custom_FastOrderActivity.this, add_cor_email);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                else if("".equals(addr)){
                    ToastView toast = new ToastView(Custom_FastOrderActivity.this,add_add);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                else if(country_id == null || province_id == null||city_id == null||county_id == null )
                {
                    ToastView toast = new ToastView(Custom_FastOrderActivity.this, confirm_add);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else
                {
                    // Blocks repeat taps while the request is in flight. OnMessageResponse turns
                    // clicking back on only when the server reports a failure.
                    add.setClickable(false);

                    // One to nine digits here, so the count always fits an int.
                    int nums = Integer.parseInt(txt_nums.getText().toString());
                    // The time text joins four parts in order: the check-in date with its slot
                    // label, a fixed delivery-time label, and the check-out date with its slot
                    // label.
                    ordershouyitime = checkInButton.getText() + " "+ adapter.getItem(mySpinner.getSelectedItemPosition()) + ",送衣时间:"+checkOutButton.getText() + " "+ adapter.getItem(mySpinner2.getSelectedItemPosition());

                    // A new model is made on each submit and registered here, so its
                    // FASTORDER_SUBMIT reply comes back to OnMessageResponse.
                    fastordermodel = new FastOrderModel(Custom_FastOrderActivity.this);
                    fastordermodel.addResponseListener(Custom_FastOrderActivity.this);
                    fastordermodel.flowDone(ordershouyitime,uname,fullarea,addr, addr_finish,consignee,telNum,mail,smscode,nums);

                }
            }
        });
    }


    /**
     * Copies the saved receiver into the form. It skips any field whose value is the text "null",
     * which leaves whatever the user has already typed in that field.
     */
    public void setAddressInfo(){
        if(!"null".equals(userdefReceiverModel.userdefreceiver.ship_name)){
            name.setText(userdefReceiverModel.userdefreceiver.ship_name);
        }
        if(!"null".equals(userdefReceiverModel.userdefreceiver.ship_mobile)){
            tel.setText(userdefReceiverModel.userdefreceiver.ship_mobile);
        }
        if(!"null".equals(userdefReceiverModel.userdefreceiver.ship_email)){
            email.setText(userdefReceiverModel.userdefreceiver.ship_email);
        }
        if(!"null".equals(userdefReceiverModel.userdefreceiver.ship_addr)){
            detail.setText(userdefReceiverModel.userdefreceiver.ship_addr);
        }
        if(!"null".equals(userdefReceiverModel.userdefreceiver.uname))
        {
            txt_uname.setText(userdefReceiverModel.userdefreceiver.uname);
        }
        // A region the user picked before this response arrived is kept.
        if (country_id != null) {
            return;
        }
        // The address line shows the country, province and city names, and is left alone when the
        // country name is empty. The ids and fullarea are copied in either case.
        if(!"".equals(userdefReceiverModel.userdefreceiver.country_name)){
            StringBuffer sbf = new StringBuffer();
            sbf.append(userdefReceiverModel.userdefreceiver.country_name+" ");
            sbf.append(userdefReceiverModel.userdefreceiver.province_name+" ");
            sbf.append(userdefReceiverModel.userdefreceiver.city_name);
            address.setText(sbf.toString());
        }
        fullarea = userdefReceiverModel.userdefreceiver.fullarea;
        country_id = userdefReceiverModel.userdefreceiver.country;
        province_id = userdefReceiverModel.userdefreceiver.province;
        city_id = userdefReceiverModel.userdefreceiver.city;
        county_id = userdefReceiverModel.userdefreceiver.district;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1)
        {
            if(data!=null) {
                country_id = data.getStringExtra("country_id");
                province_id = data.getStringExtra("province_id");
                city_id = data.getStringExtra("city_id");
                county_id = data.getStringExtra("county_id");
                StringBuffer sbf = new StringBuffer();
                sbf.append(data.getStringExtra("country_name")+" ");
                sbf.append(data.getStringExtra("province_name")+" ");
                sbf.append(data.getStringExtra("city_name")+" ");
                sbf.append(data.getStringExtra("county_name"));
                address.setText(sbf.toString());
                // fullarea takes the country, province and city names plus the city id, and leaves
                // out the county. Names A, B, C with city id 7 give "mainland:A/B/C:7".
                StringBuffer sbffullarea = new StringBuffer();
                sbffullarea.append("mainland:");
                sbffullarea.append(data.getStringExtra("country_name")+"/");
                sbffullarea.append(data.getStringExtra("province_name")+"/");
                sbffullarea.append(data.getStringExtra("city_name"));
                sbffullarea.append(":" + city_id);
                fullarea = sbffullarea.toString();
            }
        }

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if(url.endsWith(ProtocolConst.USER_DEFRECEIVER)){
            setAddressInfo();
        }
        else if(url.endsWith(ProtocolConst.ADDRESS_DEFAULT)){
            finish();
        }
        else if(url.endsWith(ProtocolConst.ADDRESS_DELETE)){
            finish();
        }
        else if(url.endsWith(ProtocolConst.FASTORDER_SUBMIT)){
            STATUS ret_status = STATUS.fromJson(jo.optJSONObject("status"));
            // Only succeed == 1 counts as success. On success a confirmation toast is shown on the
            // application context, so it can outlive the screen that closes right after.
            if(ret_status.succeed == 1)
            {
                String fastorder_success = getBaseContext().getResources().getString(R.string.fastorder_success);
                ToastView toast = new ToastView(getApplicationContext(),fastorder_success);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }
            else
            {
                // The server's error text is shown and the form stays open, ready to send again.
                add.setClickable(true);
                String error_desc = ret_status.error_desc;
                ToastView toast = new ToastView(getApplicationContext(),error_desc );
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
