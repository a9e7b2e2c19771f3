/*
 * Shows the violation records for one saved car and lets the user open a record's details or go
 * edit the car. init reads the car from the launching intent under "info", titles the screen with
 * its plate number and asks the presenter to query. The presenter answers through showWZInfo,
 * showNoQueryView or showMessage, and the popup behind the more_function icon calls back onEditCar
 * or onHistoryWz. Both edit paths start EditCarActivity with request code 233, and a RESULT_OK
 * answer to that request makes this screen return RESULT_OK and close.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.syratix.wzcx.R;
import com.syratix.wzcx.contract.WZQueryContract;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.WZinfo;
import com.syratix.wzcx.presenter.WZQueryPresenterImpl;
import com.syratix.wzcx.util.DividerUtils;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.funct.WZMoreFunction;
import com.syratix.wzcx.view.adapter.WZInfoAdapter;

import rx.functions.Action1;

public class WZQueryActivity extends BaseActivity implements WZQueryContract.WZQueryView, WZMoreFunction.WZMoreListener {

    /**
     * Created in init, replaced by setPresenter whenever that is called, and detached in
     * onDestroy.
     */
    private WZQueryContract.WZQueryPresenter presenter;
    /**
     * Car read from the intent in init. It is null when the extra is missing: no query is made,
     * but the edit paths still pass it on.
     */
    private AddedCar car;
    @Bind(R.id.xrecyclerview)
    RecyclerView xrecyclerview;
    /**
     * Placeholder shown when there are no records or the car data was rejected. Only a non-empty
     * result in showWZInfo hides it.
     */
    @Bind(R.id.no_info)
    View no_info_View;


    @Bind(R.id.more_function)
    ImageView morefunction;
    /**
     * Popup toggled by the more_function icon; this activity is set as its listener.
     */
    private WZMoreFunction moreFunctionPopup;
    @Bind(R.id.weizhang)
    TextView weizhang;
    @Bind(R.id.fakuan)
    TextView fakuan;
    @Bind(R.id.koufen)
    TextView koufen;

    @Bind(R.id.btn_no_query)
    Button btnNoQuery;
    @Bind(R.id.tv_no_query)
    TextView tvNoQuery;


    @Override
    public void showNoQueryView() {
        no_info_View.setVisibility(View.VISIBLE);
        btnNoQuery.setVisibility(View.VISIBLE);
        btnNoQuery.setText("重新编辑车辆");
        tvNoQuery.setText("您输入的车辆信息有误");
        btnNoQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WZQueryActivity.this,EditCarActivity.class);
                Bundle bundle = new Bundle();
                // The car goes in as a Serializable under "car", the same key onEditCar uses.
                bundle.putSerializable("car",car);
                intent.putExtras(bundle);
                startActivityForResult(intent,233);
            }
        });
    }

    /**
     * Builds a small HTML string so the label keeps the default color and the value is drawn in
     * red. For example, label "扣分" and value "6" show the label followed by a red 6.
     */
    public void setColoredText(TextView textView, String label, String value) {
        String text = "<font>" + label + "</font>  <font   color ='#ff6666'>" + value + "</font>";
        textView.setText(Html.fromHtml(text));

    }

    @Override
    public void setPresenter(WZQueryContract.WZQueryPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Kept as a field so the item-click callback can look up the clicked record by position in the
     * current adapter.
     */
    private WZInfoAdapter adapter;
    @Override
    public void showWZInfo(WZinfo info) {
        // A null result, a null item list or an empty list all go to the else branch, which only
        // shows the placeholder. The previous adapter and counters stay as they were.
        if (info != null && info.getItem() != null && info.getItem().size() > 0) {

            // Each result builds a new adapter rather than updating the old one.
            adapter = new WZInfoAdapter(R.layout.item_wzinfo,info.getItem());
            xrecyclerview.setAdapter(adapter);
            no_info_View.setVisibility(View.GONE);
            // Each click position is mapped back to the adapter's record, which is passed as a
            // Serializable "info" extra to WZQueryDetailsActivity; that activity reads the same
            // key in onResume.
            ViewClickObservables.itemClicks(xrecyclerview).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer position) {
                    Intent intent = new Intent(WZQueryActivity.this, WZQueryDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", adapter.getItem(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // The three summary values are shown as the result gives them: count, fine amount and
            // deducted points.
            setColoredText(weizhang, "违章", info.getCount());
            setColoredText(fakuan, "罚款", info.getFine_fee());
            setColoredText(koufen, "扣分", info.getFine_deduct_points());

        } else {
            no_info_View.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showMessage(String s) {
        ToastUtil.show(this, s);
    }



    @Override
    public void onEditCar() {
        if (moreFunctionPopup != null) {
            moreFunctionPopup.dismiss();
        }
        Intent intent = new Intent(this, EditCarActivity.class);
        intent.putExtra("car", car);
        startActivityForResult(intent, 233);
    }

    @Override
    public void onHistoryWz() {
        presenter.queryWz(car);
    }

    @Override
    protected void init() {
        super.init();
        // The popup and presenter are created before the car is read, because the query below
        // needs the presenter.
        moreFunctionPopup = new WZMoreFunction(this);
        presenter = new WZQueryPresenterImpl(this, this);
        car = (AddedCar) getIntent().getSerializableExtra("info");
        // Without a car extra the title stays unchanged and no query is sent.
        if(car!=null){
            setTitle(car.getCarNo());
            presenter.queryWz(car);
        }

        moreFunctionPopup.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The RecyclerView needs a layout manager before it can lay out the adapter that
        // showWZInfo sets later.
        xrecyclerview.setLayoutManager(layoutManager);

        DividerUtils.addDivider(xrecyclerview, ContextCompat.getDrawable(this, R.drawable.shape_divider));

        morefunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon acts as a toggle: a click shows the popup centered below the icon, or
                // dismisses it if it is already showing.
                if (!moreFunctionPopup.isShowing()) {
                    moreFunctionPopup.showOnAnchor(view, RelativePopupWindow.BELOW, RelativePopupWindow.CENTER, 0, 0);
                } else {
                    moreFunctionPopup.dismiss();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 233 is acted on. The edit succeeded, so this screen passes
        // RESULT_OK up and closes. Other result codes and request codes are ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 233:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
        }

    }
    /**
     * Empty handler that the city_change click binding calls; clicking there does nothing on this
     * screen.
     */
    @OnClick(R.id.city_change)
    public void onClick() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wzquery);
        // The options icon is made visible right after setContentView, so the views must already
        // be bound at this point.
        morefunction.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

}
