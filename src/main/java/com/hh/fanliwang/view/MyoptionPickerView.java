/*
 * Builds a three-level province, city and area picker from the bundled province.json asset.
 * Builder.builder() creates the OptionsPickerView and reads the asset through getJson.
 * paresAddress then turns the parsed ProvinceDataBean list into three index-aligned lists and
 * hands them to the picker. When the user confirms, the selected province, city and area names are
 * joined and passed to the callback set with addlistner.
 */
package com.hh.fanliwang.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.hh.fanliwang.bean.ProvinceBean;
import com.hh.fanliwang.bean.ProvinceDataBean;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyoptionPickerView {


    private MyoptionPickerView() {
    }

    public static class Builder {
        private callback callback;
        private OptionsPickerView pvOptions;
        /**
         * options1Items[i] is province i, options2Items[i] holds its city names and
         * options3Items[i][j] holds the area names of city j. All three are indexed alike.
         */
        private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
        private ArrayList<ArrayList> options2Items = new ArrayList<>();
        private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        private Context context;
        private MyoptionPickerView myoptionPickerView;
        private float backalpha;

        public Builder(Context context) {
            this.context = context;
        }

        public OptionsPickerView builder() {
            // setSelectOptions(1, 0, 0) starts on the second province with its first city and
            // area. The wheels don't wrap, and outside taps don't cancel.
            pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int option3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (callback != null) {
                        // e.g. indexes (0, 1, 0), for a province "A" whose second city "B" has no
                        // areas, yield "A" + "B" + "" = "AB" with no separators.
                        String address = options1Items.get(options1).getPickerViewText()
                                + options2Items.get(options1).get(options2)
                                + options3Items.get(options1).get(options2).get(option3);
                        callback.select(address);
                    }

                }
            }).setCyclic(false, false, false)
                    .setOutSideCancelable(false)
                    .setSelectOptions(1, 0, 0)
                    .build();
            // Parsing runs after build() because paresAddress calls setPicker on pvOptions.
            String jsonData = getJson("province.json", context);
            try {
                paresAddress(jsonData);
            } catch (JSONException e) {
                // A parse failure is only printed. The picker is still returned, possibly without
                // data.
                e.printStackTrace();
            }
            return pvOptions;
        }

        /**
         * 设置选中地址的回调
         *
         * @param callback
         * @return
         */
        public Builder addlistner(callback callback) {
            // Read only when a selection is confirmed, so it may be set after builder().
            this.callback = callback;
            return this;
        }

        /**
         * Each province adds exactly one entry to each of the three lists. A province without
         * cities gets the single city "" with the single area "". A city without areas gets the
         * single area "".
         */
        public void paresAddress(String json) throws JSONException {
            ArrayList<ProvinceDataBean> provinceBeanlist = new ArrayList<>();
            // fastjson maps each array element to a ProvinceDataBean with a name and an optional
            // city list.
            List<ProvinceDataBean> list = JSON.parseArray(json, ProvinceDataBean.class);
            Logger.e("数组的长度" + list.size());
            for (int i = 0; i < list.size(); i++) {
                ProvinceDataBean provinceBean = list.get(i);
                ProvinceBean addressBean = new ProvinceBean(0, provinceBean.getName(), "", "");
                this.options1Items.add(addressBean);
                ArrayList<ArrayList<String>> options3Item = new ArrayList<>();
                ArrayList<String> options2Item = new ArrayList<>();
                // The casts assume the bean returns ArrayList instances.
                ArrayList<ProvinceDataBean.CityBean> cityList = (ArrayList<ProvinceDataBean.CityBean>) provinceBean.getCity();
                // e.g. city A with areas [x, y] and city B with none give options2Item [A, B] and
                // options3Item [[x, y], [""]].
                if (cityList != null) {
                    for (int j = 0; j < cityList.size(); j++) {
                        ProvinceDataBean.CityBean cityBean = cityList.get(j);
                        options2Item.add(cityBean.getName());
                        ArrayList<String> options3 = new ArrayList<>();
                        ArrayList<String> arealist = (ArrayList<String>) cityBean.getArea();
                        if (arealist != null) {
                            for (int k = 0; k < arealist.size(); k++)
                                options3.add(arealist.get(k));
                            options3Item.add(options3);
                        } else {
                            options3.add("");
                            options3Item.add(options3);
                        }
                    }
                } else {
                    options2Item.add("");
                    ArrayList<String> options3 = new ArrayList<>();
                    options3.add("");
                    options3Item.add(options3);
                }
                // 每个省份都要有对应的城市列表，保持下标一致
                options2Items.add(options2Item);
                options3Items.add(options3Item);
            }
            // Hands the accumulated lists to the picker as its data.
            pvOptions.setPicker(options1Items, options2Items, options3Items);

        }

        public Builder setBackalpha(float backalpha) {
            this.backalpha = backalpha;
            return this;
        }
    }

    public interface callback {
        void select(String data);
    }

    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        //BufferedReader实现文件读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without newlines, which leaves the JSON's meaning unchanged.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On failure, whatever was read so far is returned, possibly an empty string.
            e.printStackTrace();

        }
        return stringBuilder.toString();
    }

}
