/*
 * Three-wheel province, city and district picker filled from the XML resource province_data. init
 * puts all provinces in the left wheel. A left change reloads the chosen province's cities and
 * then the districts of the middle wheel's current city, and a middle change reloads only the
 * districts. Each read opens a new parser on the same resource and scans it from the start. On
 * confirm the three names are joined with spaces and passed to the address listener.
 */
package com.landavio.jewelrymarket.components.wheel;

import android.content.res.XmlResourceParser;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.wheel.base.WheelFragment;
import com.landavio.jewelrymarket.components.wheel.base.WheelItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddressWheelFragment extends WheelFragment<AddressWheelFragment.AddressWheelItem> implements
		WheelFragment.IWheelSelectedListener<AddressWheelFragment.AddressWheelItem> {

	private AddressWheelFragment.IAddressSelectedListener mIAddressSelectedListener;

	@Override
	protected void init() {
		try {
			// The middle and right wheels start with the cities and districts of two fixed names,
			// not of the left wheel's first item. On a parse or I/O error the trace is printed,
			// and wheels not yet set keep their previous lists.
			setLeftWheelItems(getList(readProvinceXml()));
			setMiddleWheelItems(getList(readCityXml("安徽省")));
			setRightWheelItems(getList(readDistrictXml("安庆市")));
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		setOnSelectedListener(this);
	}

	@Override
	protected void onLeftChanged(AddressWheelItem wheelItem) {
		try {
			setMiddleWheelItems(getList(readCityXml(wheelItem.getString())));
			// setData does not reset the adapter's index, so getMiddleCurrentItem returns the item
			// at the old position. That position is clamped to the new list's last item when it is
			// past the end; for example, index 5 with 3 new cities gives the third city.
			setRightWheelItems(getList(readDistrictXml(getMiddleCurrentItem().getString())));
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onMiddleChanged(AddressWheelItem wheelItem) {
		try {
			setRightWheelItems(getList(readDistrictXml(wheelItem.getString())));
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRightChanger(AddressWheelItem wheelItem) {

	}

	@Override
	protected int getWheelCount() {
		return 3;
	}

	private List<AddressWheelFragment.AddressWheelItem> getList(List<String> resultList) {
		List<AddressWheelItem> list = new ArrayList<>();
		for (int i = 0; i < resultList.size(); i++) {
			list.add(new AddressWheelItem(resultList.get(i)));
		}
		return list;
	}

	@Override
	public void onSelected(AddressWheelFragment.AddressWheelItem left, AddressWheelFragment.AddressWheelItem middle,
			AddressWheelFragment.AddressWheelItem right) {
		// With no listener set, a confirm click neither reports nor closes the dialog. Names A, B
		// and C are reported as "A B C".
		if(mIAddressSelectedListener!=null){
			mIAddressSelectedListener.onAddressSelected(left.getString()+" "+middle.getString()+" "+right.getString());
			dismiss();
		}
	}

	/**
	 * get address wheel item
	 */
	public static class AddressWheelItem implements WheelItem {
		private String mStr;

		public AddressWheelItem(String str) {
			mStr = str;
		}

		@Override
		public String getString() {
			return mStr;
		}
	}

	/** the callback interface for observing address select action */
	public static interface IAddressSelectedListener {
		public void onAddressSelected(String address);
	}

	/**
	 * set a listener for observe address select action
	 * 
	 * @param listener
	 *            the listener to observe address select action
	 */
	public void setAddressSelectedListener(AddressWheelFragment.IAddressSelectedListener listener) {
		mIAddressSelectedListener = listener;
	}

	private List<String> readProvinceXml() throws XmlPullParserException,IOException {

		List<String> provinceList=new ArrayList<>();

		XmlResourceParser parser = getResources().getXml(R.xml.province_data);
		try {

		// Collects the name attribute of every province start tag in document order. The finally
		// block closes the parser whether parsing returns or throws.
		while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
			switch (parser.getEventType()) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String provinceTag = parser.getName();
					if (provinceTag.equals("province")) {
						String provinceName = parser.getAttributeValue(null, "name");
						provinceList.add(provinceName);
					}
					break;
			}
			parser.next();
		}
		return provinceList;
		} finally {
			parser.close();
		}
	}

	private List<String> readCityXml(String provinceName) throws XmlPullParserException,IOException {
		List<String> cityList=null;

		XmlResourceParser parser = getResources().getXml(R.xml.province_data);
		try {

		while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
			int type=parser.getEventType();
			String xmlName=parser.getName();
			String name=parser.getAttributeValue(null,"name");

			switch (type) {
				case XmlPullParser.START_TAG:
					// A province tag with the requested name starts a fresh list, and city tags
					// are only collected while that list exists, that is, inside the matching
					// province. For example, with P1 holding C1 and C2 followed by P2, asking for
					// P1 gives [C1, C2].
					if(xmlName.equals("province")&&name.equals(provinceName)){
						cityList = new ArrayList<>();
					}else if (xmlName.equals("city")&&cityList!=null) {
						cityList.add(parser.getAttributeValue(null, "name"));
					}
					break;
				case XmlPullParser.END_TAG:
					// The first province end tag after the list starts ends the search. If no
					// province matches, the loop reaches END_DOCUMENT and null is returned.
					if(xmlName.equals("province")&&cityList!=null){
						return cityList;
					}
					break;
			}
			parser.next();
		}
		return cityList;
		} finally {
			parser.close();
		}
	}

	private List<String> readDistrictXml(String cityName) throws XmlPullParserException,IOException {

		List<String> districtList=null;

		XmlResourceParser parser = getResources().getXml(R.xml.province_data);
		try {

		while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {

			int type=parser.getEventType();
			String xmlName=parser.getName();
			String name=parser.getAttributeValue(null,"name");

			switch (type) {
				case XmlPullParser.START_TAG:
					// The same scan runs one level down: a matching city starts the list, and
					// districts are collected up to the next city end tag. Only the city name is
					// compared, so the first city with that name anywhere in the file wins, and
					// null is returned when none matches.
					if(xmlName.equals("city")&&name.equals(cityName)){
						districtList = new ArrayList<>();
					}else if (xmlName.equals("district")&&districtList!=null) {
						districtList.add(parser.getAttributeValue(null, "name"));
					}
					break;
				case XmlPullParser.END_TAG:
					if(xmlName.equals("city")&&districtList!=null){
						return districtList;
					}
					break;
			}
			parser.next();
		}
		return districtList;
		} finally {
			parser.close();
		}
	}

	/**
	 * Plain holders for a province, city and district tree; none of the read methods above builds
	 * or returns them.
	 */
	public static class ProvinceData{
		private String name;
		private List<CityData> cityList;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public List<CityData> getCityList() {
			return cityList;
		}
		public void setCityList(List<CityData> cityList) {
			this.cityList = cityList;
		}

	}
	public static class CityData{
		private String name;
		private List<DistrictData> districtList;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<DistrictData> getDistrictList() {
			return districtList;
		}

		public void setDistrictList(List<DistrictData> districtList) {
			this.districtList = districtList;
		}

	}
	public static class DistrictData{
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}


}
