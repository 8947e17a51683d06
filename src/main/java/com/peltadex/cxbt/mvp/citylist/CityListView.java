/*
 * Callbacks the city list presenter uses to show cities, letters, errors.
 */
package com.peltadex.cxbt.mvp.citylist;

import java.util.List;

public interface CityListView <T>{
    void showCities(T data);
    void showError(String msg);
    void showLetterIndex(List<String> letters,T defCityList);
}
