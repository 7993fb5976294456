/*
 * Collects a name, an ID number and two ID card photos, then passes all four to the presenter's
 * putData. Tapping either photo slot opens a single-image gallery picker and records in tag which
 * slot asked. onActivityResult reads that tag to store the picked file in file1 or file2 and show
 * it in the matching ImageView. putSuccess only finishes the screen.
 */
package com.calrodex.flutter_elvanor2021.retail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.presenter.retail.IDRenzhengPresenter;
import com.calrodex.flutter_elvanor2021.utils.GlideEngine;

import java.io.File;
import java.util.List;

public class IdCardActivity extends XActivity<IDRenzhengPresenter> {
    @BindView(R.id.renzheng_iv_id1)
    ImageView iv_id1;
    @BindView(R.id.renzheng_iv_id2)
    ImageView iv_id2;
    @BindView(R.id.idrenzheng_et_name)
    EditText et_name;
    @BindView(R.id.idrenzheng_et_id)
    EditText et_id;
    /**
     * Photos for the first and second slot; each stays null until picked and is passed as-is on
     * commit.
     */
    private File file1,file2;
    /**
     * Slot that opened the picker: 1 or 2, and 0 before any tap. Any value other than 1 sends the
     * result to the second slot.
     */
    private int tag;


    @Override
    public int getLayoutId() {
        return R.layout.activity_idrenzheng;
    }

    @OnClick({R.id.id_iv_back,R.id.idrenzheng_commit,R.id.renzheng_iv_id1,R.id.renzheng_iv_id2})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.idrenzheng_commit:
                getP().putData(et_name.getText().toString(),et_id.getText().toString(),file1,file2);
                break;
            case R.id.renzheng_iv_id1:
                getImg();
                // Setting tag after starting the picker still works, because the result only
                // arrives later in onActivityResult.
                tag=1;
                break;
            case R.id.renzheng_iv_id2:
                getImg();
                tag=2;
                break;
        }

    }
    /**
     * Request code 188 must match the one checked in onActivityResult.
     */
    private void getImg(){
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves both files unchanged.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 188)) {
            //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(tag==1){
                file1=new File(selectList.get(0).getPath());
                Glide.with(this).load(file1).into(iv_id1);
            }else {
                file2=new File(selectList.get(0).getPath());
                Glide.with(this).load(file2).into(iv_id2);
            }

        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public IDRenzhengPresenter newP() {
        return new IDRenzhengPresenter();
    }

    public void putSuccess() {
        finish();
    }
}
