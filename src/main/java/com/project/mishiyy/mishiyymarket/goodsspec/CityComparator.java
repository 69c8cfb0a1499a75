package com.project.mishiyy.mishiyymarket.goodsspec;

import com.project.mishiyy.mishiyymarket.model.CityListResult;

import java.util.Comparator;

public class CityComparator implements Comparator {

	@Override
	public int compare(Object objA, Object objB) {
		
		// Raw Comparator: any argument that is not a CityModel throws ClassCastException.
		CityListResult.CityModel cityModelA = (CityListResult.CityModel) objA;
		CityListResult.CityModel cityModelB = (CityListResult.CityModel) objB;
		
		return compareCity(cityModelA, cityModelB);

	}

	public int compareCity(CityListResult.CityModel cityModelA, CityListResult.CityModel cityModelB) {
		int result = 0;
		// Cities under "#" sort after all letters; the other groups, and two "#" cities, compare
		// by String.compareTo, so "A" comes before "B".
		if (cityModelB.getCityCharacter().equals("#") && !cityModelA.getCityCharacter().equals("#")) {
			result = -1;
		} else if (cityModelA.getCityCharacter().equals("#") && !cityModelB.getCityCharacter().equals("#")) {
			result = 1;
		} else {
			result = cityModelA.getCityCharacter().compareTo(cityModelB.getCityCharacter());
		}
		return result;
	}
}
