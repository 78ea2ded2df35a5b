/*
 * Shows the teachers on duty for one stage of an order as a vertical list and lets the user pick
 * one to book a time with. start packs the stage bean as JSON plus four strings into the Intent.
 * initData reads them back into fields and then builds the list. Each row click forwards the same
 * stageId, esDocNo and orderType to MakeSelectTimeActivity, and a RefreshEvent on the bus closes
 * the screen.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.GuardChildStartInfo;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents.RefreshEvent;
import com.squareup.otto.Subscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GuardMakeActivity extends MvpBaseActivity {


    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.tv_make_detial)
    protected TextView mTvDetail;

    /**
     * Parsed from the JSON extra in initData; it stays null when the extra is absent or not valid
     * JSON, which initRecyclerView treats as no teachers.
     */
    private GuardChildStartInfo.StageInOrderBean stageInOrderBean;
    private String detail;
    private String stageId;
    private String esDocNo;
    private String orderType;

    /**
     * Gson turns the bean into a string so it fits in an extra. The keys written here must match
     * the ones initData reads, including the "stageID" key used for the stageId field.
     */
    public static final void start(Context context, String stageID,String esDocNo, GuardChildStartInfo.StageInOrderBean stageInOrder, String detail ,String orderType){
        Intent intent = new Intent(context,GuardMakeActivity.class);
        intent.putExtra("StageInOrderBean",new Gson().toJson(stageInOrder));
        intent.putExtra("detail",detail);
        intent.putExtra("stageID",stageID);
        intent.putExtra("esDocNo",esDocNo);
        intent.putExtra("orderType",orderType);
        context.startActivity(intent);        
    }
    
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guard_make;
    }

    /**
     * Nothing is injected here; the screen gets all of its data from the Intent.
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Malformed JSON is only logged, which leaves stageInOrderBean null so the screen still
        // opens with an empty list.
        try {
            stageInOrderBean =  new Gson().fromJson(getIntent().getStringExtra("StageInOrderBean"),GuardChildStartInfo.StageInOrderBean.class);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        detail = getIntent().getStringExtra("detail");
        stageId = getIntent().getStringExtra("stageID");
        esDocNo = getIntent().getStringExtra("esDocNo");
        orderType = getIntent().getStringExtra("orderType");
        // Runs only after every field is read, because the header text, the rows and the row
        // clicks use detail, the bean and the three ids.
        initRecyclerView();

    }

    @Override
    public String getPageTitle() {
        return "预约解读";
    }

    private void initRecyclerView(){
        mTvDetail.setText(detail);
        // Each link of the bean chain is checked, so a null bean, a null duty object or a null
        // list all give an empty list instead of a crash.
        List<GuardChildStartInfo.StageInOrderBean.TeacherOnDutyBean.ListBean> teachers = 
                (stageInOrderBean != null && stageInOrderBean.getTeacherOnDuty() != null && stageInOrderBean.getTeacherOnDuty().getList() != null) 
                        ? stageInOrderBean.getTeacherOnDuty().getList() : new ArrayList<>();
        
        CommonAdapter adapter = new CommonAdapter<GuardChildStartInfo.StageInOrderBean.TeacherOnDutyBean.ListBean>(this,R.layout.fragment_main_one_to_one_item,teachers) {
            @Override
            protected void convert(ViewHolder holder, final GuardChildStartInfo.StageInOrderBean.TeacherOnDutyBean.ListBean teacher, int position) {
                holder.setText(R.id.tv_name, teacher.getName());
                // Joins the fixed prefix, the teacher's getOrdertime value and the suffix; for
                // example, 12 gives "累计咨询12小时".
                holder.setText(R.id.tv_sub, "累计咨询" + teacher.getOrdertime() + "小时");
                // The avatar is loaded with a circle crop, and the default head icon shows both
                // while loading and when the load fails.
                GlideArms
                        .with(GuardMakeActivity.this)
                        .load(teacher.getAttachID())
                        .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation())
                        .placeholder(R.drawable.icon_user_head_default)
                        .error(R.drawable.icon_user_head_default)
                        .into(  (ImageView) holder.getView(R.id.iv_head));
                // The listener is reset on the whole row each time it is bound, so a recycled row
                // opens the teacher it now shows rather than its previous one.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MakeSelectTimeActivity.start(GuardMakeActivity.this, teacher.getTeacherID(), true ,stageId,esDocNo,orderType);
                    }
                });


            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }
    

    /**
     * Any RefreshEvent closes this screen, whatever the event holds.
     */
    @Subscribe
    public void refreshByBus (RefreshEvent event) {
    finish();
    }
}
