/*
 * Holds editable profile fields for a data-binding layout. Five text fields have setters that
 * store the value and then call BaseObservable.notifyPropertyChanged so bound views refresh.
 */
package com.yy.eco.model.http.bean;

import android.view.View;

import androidx.databinding.BaseObservable;

import java.util.List;

public class UploadBean extends BaseObservable {

  public String name;
  public List<String> job;
  public String address;
  public String wechatNo;
  public String weiboNo;
  public String resume;
  public String birthday;
  public long famousId;
  public List<String> tag;
  public String avatarUrl;
  public List<String> mobiles;
  public List<String> emails;
  public List<String> selfDefinedTags;
  /**
   * The boxed Byte fields start at 1, so they stay non-null until code assigns null to them.
   */
  public Byte gender = (byte) 1;
  public Byte publicType = (byte) 1;

  /**
   * The int passed to notifyPropertyChanged is a binding property id. Fields without a setter,
   * such as the lists, change without notifying anything when assigned directly.
   */
  public void setName(String name) {
    this.name = name;
    notifyPropertyChanged(20);
  }

  public void setResume(String resume) {
    this.resume = resume;
    notifyPropertyChanged(29);
  }

  public void setWechatNo(String wechatNo) {
    this.wechatNo = wechatNo;
    notifyPropertyChanged(36);
  }

  public void setWeiboNo(String weiboNo) {
    this.weiboNo = weiboNo;
    notifyPropertyChanged(38);
  }

  public void setAddress(String address) {
    this.address = address;
    notifyPropertyChanged(2);
  }

  public void onChangeGender(View view, int which) {

  }

  public void onChangeType(View view, int which) {

  }

}
