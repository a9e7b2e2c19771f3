/*
 * View side of the home screen: receives the home data, the user's cars, messages and load errors
 * from its presenter.
 */
package com.syratix.wzcx.contract.index;

import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.IndexResult;

import java.util.List;

public interface IndexView {
    void setPresenter(IndexPresenter presenter);

    void showIndexResult(IndexResult indexResult);

    void showMessage(String message);

    void showAddedCars(List<AddedCar> addedCars);

    void onLoadError(String message);
}
