/*
 * View model behind the body-data screen: it holds six display strings in LiveData and converts
 * between them and BodyDataBean in both directions. bindBean turns the stored form into display
 * text (gender code "1"/"0" to 男/女, height with "cm", weight with "kg"), and submit reverses that
 * and passes a new bean to the presenter's save. Both load and save answers return through
 * onDataSaved, which rebinds every field, so the screen always shows what the presenter last
 * returned.
 */
package com.quadelin.bdd.mine;

import androidx.lifecycle.MutableLiveData;

import common.util.view.ui.helper.StatusBarHelper;

import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.mine.api.bean.BodyDataBean;

import app.cache.CachedDataSource;
import app.mine.BodyDataPresenter;

public class BodyDataViewModel extends MvvmBaseViewModel<BodyDataViewModel.BodyDataListener, BodyDataPresenter> implements CachedDataSource.CacheUpdateListener {

     /**
      * Declares no methods; it only fills the view type parameter of the base class.
      */
     public interface BodyDataListener {


     }

     public MutableLiveData<String> genderLiveData = createEmptyLiveData();
     public MutableLiveData<String> ageLiveData = createEmptyLiveData();
     public MutableLiveData<String> heightLiveData = createEmptyLiveData();
     public MutableLiveData<String> weightLiveData = createEmptyLiveData();
     public MutableLiveData<String> targetStepsLiveData = createEmptyLiveData();
     /**
      * BMI is display-only: bindBean sets it from the bean and submit never sends it back.
      */
     public MutableLiveData<String> bmiLiveData = createEmptyLiveData();

     /**
      * Registers as the presenter's cache listener, so load and save results come back through
      * onDataSaved.
      */
     public BodyDataViewModel() {
          this.model = new BodyDataPresenter();
          model.addListener(this);

     }

     public void bindBean(BodyDataBean dataBean) {

          setAge(String.valueOf(dataBean.getAge()));

          // Code "1" shows 男, "0" shows 女; an empty or unknown code leaves null, which clears the
          // shown gender.
          String genderText = null;
          if (!StatusBarHelper.isEmpty(dataBean.getGender())) {
               if ("1".equals(dataBean.getGender())) {
                    genderText = "男";
               } else if ("0".equals(dataBean.getGender())) {
                    genderText = "女";
               }
          }

          setGender(genderText);

          setAge(dataBean.getAge());
          setHeight(dataBean.getHeight());
          setWeight(dataBean.getWeight());
          setTargetSteps(dataBean.getTargetSteps());

          // BMI is taken from the bean as given, not computed from height and weight here.
          setBmi(dataBean.getBmi());


     }

     @Override
     public void onDataSaved(CachedDataSource source, Object data) {
          // The data must be a BodyDataBean, or the cast throws ClassCastException; since bindBean
          // calls LiveData.setValue, this callback must arrive on the main thread.
          bindBean((BodyDataBean) data);
     }

     @Override
     public void onDataChanged(CachedDataSource source, String msg) {

     }

     public void setGender(String gender) {
          genderLiveData.setValue(gender);
     }

     public void setBmi(String bmi) {
          bmiLiveData.setValue(bmi);
     }

     public void setAge(String age) {
          ageLiveData.setValue(age);
     }

     public void setHeight(String height) {
          // The unit is added only to non-empty text, so null stays null instead of becoming
          // "nullcm"; "170" becomes "170cm".
          if (!StatusBarHelper.isEmpty(height)) {
               height = height + "cm";
          }

          heightLiveData.setValue(height);
     }

     public void setTargetSteps(String targetSteps) {
          targetStepsLiveData.setValue(targetSteps);
     }

     public void setWeight(String weight) {
          // Same rule as height: "65" becomes "65kg" and an empty value is stored unchanged.
          if (!StatusBarHelper.isEmpty(weight)) {
               weight = weight + "kg";
          }
          weightLiveData.setValue(weight);
     }


     public MutableLiveData<String> getGender() {
          return genderLiveData;
     }

     public MutableLiveData<String> getAge() {
          return ageLiveData;
     }


     public MutableLiveData<String> getBmi() {
          return bmiLiveData;
     }

     public MutableLiveData<String> getHeight() {
          return heightLiveData;
     }

     public MutableLiveData<String> getTargetSteps() {
          return targetStepsLiveData;
     }

     public MutableLiveData<String> getWeight() {
          return weightLiveData;
     }

     /**
      * The loaded bean comes back through onDataSaved, not as a return value.
      */
     public void loadData() {
          model.load();
     }

     public void submit() {

          // A fresh bean is built on each submit; fields whose LiveData is empty are not set on
          // it.
          BodyDataBean bean = new BodyDataBean();
          if (!StatusBarHelper.isEmpty(ageLiveData.getValue())) {
               bean.setAge(ageLiveData.getValue());
          }

          if (!StatusBarHelper.isEmpty(genderLiveData.getValue())) {
               // Any gender text other than 男 is sent as "0".
               bean.setGender("男".equals(genderLiveData.getValue()) ? "1" : "0");
          }
          if (!StatusBarHelper.isEmpty(heightLiveData.getValue())) {
               // Removes the display unit, so "175cm" is saved as "175".
               bean.setHeight(heightLiveData.getValue().replace("cm", ""));
          }
          if (!StatusBarHelper.isEmpty(weightLiveData.getValue())) {
               bean.setWeight(weightLiveData.getValue().replace("kg", ""));
          }

          if (!StatusBarHelper.isEmpty(targetStepsLiveData.getValue())) {
               bean.setTargetSteps(targetStepsLiveData.getValue());
          }

          // The presenter's answer comes back through onDataSaved and rebinds all fields.
          model.save(bean);
     }


}
