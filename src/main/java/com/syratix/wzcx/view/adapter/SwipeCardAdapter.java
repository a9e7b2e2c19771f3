/*
 * Adapter for a stack of car cards, each showing a plate number and its violation totals. setCars
 * reorders the given cars to start from the one whose index matches currentIndex. rotateCards
 * moves the front card to the back and records the new front's index, so a later reload keeps the
 * same card on top. Edit taps go to the CardListener.
 */
package com.syratix.wzcx.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.request.CarWZTotalInfo;

import listener.CardListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SwipeCardAdapter extends BaseAdapter {
    private List<AddedCar> cars = new ArrayList<>();
    private CardListener listener;
    /**
     * Index of the car on top of the stack. It starts at 0, is updated by rotateCards and is read
     * by setCars.
     */
    private int currentIndex;

    public SwipeCardAdapter(List<AddedCar> addedCars) {
    }

    // Takes the cars from startIndex on first, then the remaining ones counting up from index 1
    private ArrayList<AddedCar> reorderCars(List<AddedCar> list, int startIndex) {
        // Both passes remove matched cars from the given list, so the caller's list keeps only
        // unmatched cars. Example with indices 1,2,3,4 in that order and startIndex 3: the first
        // pass takes 3 and 4 (the threshold rises to 4, then 5), and the second takes 1, then 2,
        // giving 3,4,1,2. With startIndex 0, the first pass takes all four.
        ArrayList<AddedCar> sorted = new ArrayList<AddedCar>();
        int base = 1;
        Iterator<AddedCar> iterator = list.iterator();
        while (iterator.hasNext()) {
            AddedCar car = iterator.next();
            int order = car.getIndex();
            if (order >= startIndex) {
                iterator.remove();
                sorted.add(car);
                startIndex++;
            }
        }
        iterator = list.iterator();
        // Single pass: a remaining car is taken only when its index equals the next expected
        // value, so cars are picked up only as they appear in ascending order.
        while (iterator.hasNext()) {
            AddedCar car = iterator.next();
            int order = car.getIndex();
            if (order == base) {
                iterator.remove();
                sorted.add(car);
                base++;
            }
        }
        return sorted;
    }

    public void rotateCards() {
        if (cars.size() > 0) {
            AddedCar car = cars.get(0);
            cars.remove(0);
            cars.add(car);
            notifyDataSetChanged();
            // Read after the move, so it names the new front card: 3,4,1,2 becomes 4,1,2,3 and
            // currentIndex becomes 4.
            currentIndex = cars.get(0).getIndex();
        }
    }

    public void setCardListener(CardListener listener) {
        this.listener = listener;
    }

    public void setCars(List<AddedCar> list) {
        // Reorders from the remembered top card, so a reload keeps that card in front.
        cars = reorderCars(list, currentIndex);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cars == null ? 0 : cars.size();
    }

    @Override
    public Object getItem(int position) {
        return cars == null ? null : cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddedCar addedCar = cars.get(position);
        CarWZTotalInfo car = addedCar.getTraffic();
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_info, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.licensePlateNumber.setText(addedCar.getCarNo());
        viewHolder.breakRuleCount.setText(car.getCount());
        viewHolder.deductMarks.setText(String.format("扣分 %s分", car.getFine_deduct_points()));
        viewHolder.fine.setText(String.format("罚款 %s元", car.getFine_fee()));
        // Shows the car's own index over the card count, so index 3 of 4 cards reads "3/4"
        // wherever that card sits in the stack.
        viewHolder.pageCode.setText(addedCar.getIndex() + "/" + getCount());

        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the adapter position, not the car's index; after a rotation these
                    // differ.
                    listener.onEditClick(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.license_plate_number)
        TextView licensePlateNumber;
        @Bind(R.id.break_rule_count)
        TextView breakRuleCount;
        @Bind(R.id.deduct_marks)
        TextView deductMarks;
        @Bind(R.id.fine)
        TextView fine;
        @Bind(R.id.page_code)
        TextView pageCode;
        @Bind(R.id.container)
        View container;
        @Bind(R.id.edit)
        View edit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
