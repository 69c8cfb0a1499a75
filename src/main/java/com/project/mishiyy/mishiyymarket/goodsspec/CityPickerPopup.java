/*
 * Builds a three-level province, city and area picker in a bottom popup and reports the choice to
 * a caller-supplied Handler. show() reads city.json from assets into cityData. parseCityData()
 * then turns that into provinceNames plus two lookup maps, and the wheels are filled from those
 * maps. Moving a wheel goes through onChanged(), which refills the wheels below it and keeps the
 * province, city and area fields matched to the visible selection. Confirm joins those three
 * fields into one Message and dismisses the popup.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.project.mishiyy.mishiyymarket.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPickerPopup extends PopupWindow implements OnWheelChangedListener {

	private Context context;
	
	/**
	 * Both maps are keyed by name only: cityMap by province name and areaMap by city name. Two
	 * cities with the same name therefore share whichever area list was put last.
	 */
	private Map<String, String[]> cityMap = new HashMap<String, String[]>();  
	private Map<String, String[]> areaMap = new HashMap<String, String[]>();
	
	private Handler handler;
	
	private String province;
	private String city;
	private String area = "";

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView areaWheel;

	private Button confirmButton;

	/**
	 * Holds the parsed file only between loadCityJson() and parseCityData(), which sets it back to
	 * null.
	 */
	private JSONObject cityData;
	
	private String[] provinceNames;


	public CityPickerPopup(Context aContext, Handler aHandler){
		this.context = aContext;
		this.handler = aHandler;
	}

	/**
	 * Each call reloads and reparses the file and rebuilds the view. It sets up content and
	 * listeners but does not itself place the window on screen.
	 */
	public void show(){
		//获取到城市的数据
		this.loadCityJson();
		
		//加载布局
		View view = LayoutInflater.from(this.context).inflate(R.layout.citys, null);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
		//初始化控件
		this.provinceWheel = (WheelView)view.findViewById(R.id.id_province);
		this.cityWheel = (WheelView)view.findViewById(R.id.id_city);
		this.areaWheel = (WheelView)view.findViewById(R.id.id_area);
		this.confirmButton = (Button)view.findViewById(R.id.bt_citys);

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message m = new Message();
				// area follows the area wheel: updateAreas sets its first entry, onChanged the rest.
				m.obj = province + "," + city + "," + area;
				handler.sendMessage(m);
				CityPickerPopup.this.dismiss();
			}
		});

		//填充省市区的数据
		this.parseCityData();
		provinceWheel.setViewAdapter( new ArrayWheelAdapter<String>(context,this.provinceNames) );

		//添加change事件
		provinceWheel.addChangingListener(this);
		//添加change事件
		cityWheel.addChangingListener(this);
		//添加change事件
		areaWheel.addChangingListener(this);
		//设置可见条目数量
		provinceWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		areaWheel.setVisibleItems(5);

		//更新城市列表
		updateCities();
		//更新地区列表
		updateAreas();
	}

	
	/**
	 * Expects a "citylist" array of provinces named by "p", each with an optional "c" array of
	 * cities named by "n". Each city has an optional "a" array of areas named by "s". A
	 * JSONException anywhere ends the whole loop, leaving the later provinceNames slots null.
	 */
	private void parseCityData(){
		try {
			JSONArray citylist = this.cityData.getJSONArray("citylist");
			this.provinceNames = new String[citylist.length()];
			
			for(int i=0; i<citylist.length(); i++){
				JSONObject prov = citylist.getJSONObject(i);
				
				String provName = prov.getString("p");
				this.provinceNames[i] = provName;
				JSONArray citys;
				try{
					citys = prov.getJSONArray("c");
				}catch(Exception ex){
					// A province without "c" keeps its name in provinceNames but gets no cityMap
					// entry, which updateCities() turns into one empty city.
					continue;
				}
				String[] cityNames = new String[citys.length()];
				
				for(int row=0; row<citys.length(); row++){
					JSONObject city = citys.getJSONObject(row);
					String cityName = city.getString("n");
					cityNames[row] = cityName;
					JSONArray areas;
					try{
						areas = city.getJSONArray("a");
					}catch(Exception ex){
						// The city name stays in cityNames, but no areaMap entry is made for it.
						continue;
					}
					String[] areaName = new String[areas.length()];
					for(int areaRow=0; areaRow<areas.length(); areaRow++){
						JSONObject area = areas.getJSONObject(areaRow);
						areaName[areaRow] = area.getString("s");
					}
					this.areaMap.put(cityName, areaName);
				}
				this.cityMap.put(provName, cityNames);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.cityData = null;
	}


	private void updateAreas() {
		// The city wheel's index is read against the current province's list, so updateCities()
		// has to set province and the city adapter first. Example: a province with no cities gives
		// city "". Since areaMap has no "" key, the area wheel shows a single empty item.
		int pCurrent = cityWheel.getCurrentItem();
		String[] cities = cityMap.get(this.province);
		this.city = cities == null ? "" : cities[pCurrent];
		String[] areas = areaMap.get(this.city);

		if (areas == null) {
			areas = new String[] { "" };
		}
		areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.context,
				areas));
		areaWheel.setCurrentItem(0);
		// Keeps area equal to the item the wheel was just reset to, so confirming without touching
		// the area wheel still sends a value.
		this.area = areas[0];
	}

	private void updateCities() {
		// Changing province resets the city wheel to index 0 and then calls updateAreas(), so both
		// lower wheels follow in one pass.
		int pCurrent = provinceWheel.getCurrentItem();
		this.province = this.provinceNames[pCurrent];
		String[] cities = this.cityMap.get(this.province);
		if (cities == null) {
			cities =new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.context,
				cities));
		cityWheel.setCurrentItem(0);
		updateAreas();
	}
	
	private void loadCityJson(){
		try {
			// 先读取全部字节再整体按gbk解码，避免多字节字符被缓冲区截断
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();  
	        InputStream is = this.context.getAssets().open("city.json");  
	        int len = -1;
	        byte[] buf = new byte[1024];  
	        while ((len = is.read(buf)) != -1) {  
	            bytes.write(buf, 0, len);  
	        }  
	        is.close();  
	        // Decoding only after the last read keeps the GBK text whole. On an IO or JSON error
	        // the exception is printed and cityData is left as it was.
	        this.cityData = new JSONObject(new String(bytes.toByteArray(), "gbk"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if(wheel == provinceWheel){
			updateCities();
		}
		else if(wheel == cityWheel){
			updateAreas();
		}
		else if(wheel == areaWheel){
			// newValue indexes the area list of the city chosen last, the same array the area
			// adapter was built from.
			this.area = this.areaMap.get(this.city)[newValue];
		}
	}


}
