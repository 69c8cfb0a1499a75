/*
 * Lets the user rate and review each cart item of an order, one R.layout.item_eva_order row per
 * item, with the goods picture, name, five tappable stars and a review box. Whatever the user
 * enters is written straight into the item's goods object. A star tap sets the description rating
 * and calls notifyDataSetChanged, so getView redraws the stars. An EvaluateTextWatcher copies the
 * typed text into the goods' evaluate field. Because rows are recycled, the EditText's tag holds
 * the position the row currently shows; getView sets that tag before putting text in the box, and
 * the watcher reads it to find the item to update.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;

import java.util.List;

public class OrderEvaluateAdapter extends BaseAdapter {
    private Context context;
    private List<OrderListResult.OrderModel.GCartListBean> goodsList;
    /**
     * The holder of the row bound most recently. Every getView call overwrites it, so it only
     * refers to the current row inside that call.
     */
    private OrderEvaluateHolder holder;
    /**
     * Starts at -1 and changes only when a touch on a review box ends.
     */
    private Integer lastTouchedPosition = -1;   /// 最后touch了哪个item的位置，因为监听器是复用的，所以需要最后一次记录一下

    /**
     * Keeps the caller's list object, so the ratings and reviews entered here reach the caller
     * through the same goods objects.
     */
    public OrderEvaluateAdapter(Context context, List<OrderListResult.OrderModel.GCartListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The touch listener and text watcher are attached once, when a row is first inflated.
        // Recycled rows keep both and only get a new position tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_eva_order, null);
            holder = new OrderEvaluateHolder();
            holder.goodsPic = (ImageView) view.findViewById(R.id.iv_goodspic_evaorder);
            holder.title = (TextView) view.findViewById(R.id.tv_title_evaorder);
            holder.star1 = (ImageView) view.findViewById(R.id.iv_eva_star1);
            holder.star2 = (ImageView) view.findViewById(R.id.iv_eva_star2);
            holder.star3 = (ImageView) view.findViewById(R.id.iv_eva_star3);
            holder.star4 = (ImageView) view.findViewById(R.id.iv_eva_star4);
            holder.star5 = (ImageView) view.findViewById(R.id.iv_eva_star5);
            holder.evaluateEdit = (EditText) view.findViewById(R.id.et_eva_order);
            holder.starLayout1 = (RelativeLayout) view.findViewById(R.id.rl_eva_star1);
            holder.starLayout2 = (RelativeLayout) view.findViewById(R.id.rl_eva_star2);
            holder.starLayout3 = (RelativeLayout) view.findViewById(R.id.rl_eva_star3);
            holder.starLayout4 = (RelativeLayout) view.findViewById(R.id.rl_eva_star4);
            holder.starLayout5 = (RelativeLayout) view.findViewById(R.id.rl_eva_star5);

            // The tag has to be set before any listener can read it.
            holder.evaluateEdit.setTag(position);
            holder.evaluateEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the end of a touch records the position. Returning false leaves the
                    // event unconsumed, so the EditText still takes focus and places the cursor.
                    if(event.getAction() == MotionEvent.ACTION_UP)
                    {
                        lastTouchedPosition = (Integer) v.getTag();  //获取最后一次touch的位置
                    }
                    return false;
                }
            });
            // The watcher keeps this row's own holder rather than the adapter field, so it goes on
            // pointing at this EditText after other rows overwrite that field.
            EvaluateTextWatcher watcher = new EvaluateTextWatcher(holder);
            holder.evaluateEdit.addTextChangedListener(watcher);
            view.setTag(holder);
        } else {
            holder = (OrderEvaluateHolder) view.getTag();
            // The tag is updated before the setText that follows, so the watcher fired by that
            // setText writes to this item and not to the item the row showed before.
            holder.evaluateEdit.setTag(position);
        }
        // A recycled row shows this item's review, not the one it showed before.
        holder.evaluateEdit.setText(goodsList.get(position).getGoods().getEvaluate());
        // Values 1 to 5 set that many filled stars. Any other value shows no filled star.
        switch (goodsList.get(position).getGoods().getDescriptionEvaluate()) {
            case 1:
                holder.star1.setImageResource(R.mipmap.eva_star_yes);
                holder.star2.setImageResource(R.mipmap.eva_star_no);
                holder.star3.setImageResource(R.mipmap.eva_star_no);
                holder.star4.setImageResource(R.mipmap.eva_star_no);
                holder.star5.setImageResource(R.mipmap.eva_star_no);
                break;
            case 2:
                holder.star1.setImageResource(R.mipmap.eva_star_yes);
                holder.star2.setImageResource(R.mipmap.eva_star_yes);
                holder.star3.setImageResource(R.mipmap.eva_star_no);
                holder.star4.setImageResource(R.mipmap.eva_star_no);
                holder.star5.setImageResource(R.mipmap.eva_star_no);
                break;
            case 3:
                holder.star1.setImageResource(R.mipmap.eva_star_yes);
                holder.star2.setImageResource(R.mipmap.eva_star_yes);
                holder.star3.setImageResource(R.mipmap.eva_star_yes);
                holder.star4.setImageResource(R.mipmap.eva_star_no);
                holder.star5.setImageResource(R.mipmap.eva_star_no);
                break;
            case 4:
                holder.star1.setImageResource(R.mipmap.eva_star_yes);
                holder.star2.setImageResource(R.mipmap.eva_star_yes);
                holder.star3.setImageResource(R.mipmap.eva_star_yes);
                holder.star4.setImageResource(R.mipmap.eva_star_yes);
                holder.star5.setImageResource(R.mipmap.eva_star_no);
                break;
            case 5:
                holder.star1.setImageResource(R.mipmap.eva_star_yes);
                holder.star2.setImageResource(R.mipmap.eva_star_yes);
                holder.star3.setImageResource(R.mipmap.eva_star_yes);
                holder.star4.setImageResource(R.mipmap.eva_star_yes);
                holder.star5.setImageResource(R.mipmap.eva_star_yes);
                break;
            default:
                holder.star1.setImageResource(R.mipmap.eva_star_no);
                holder.star2.setImageResource(R.mipmap.eva_star_no);
                holder.star3.setImageResource(R.mipmap.eva_star_no);
                holder.star4.setImageResource(R.mipmap.eva_star_no);
                holder.star5.setImageResource(R.mipmap.eva_star_no);
                break;
        }
        // Glide shows the placeholder until the picture at base + path + "/" + name has loaded.
        Glide.with(context).
                load(ApiUrls.WAP_BASE_URL + goodsList.get(position).getGoods().getMainAccessory().getPath() +
                        "/" + goodsList.get(position).getGoods().getMainAccessory().getName())
                .asBitmap().placeholder(R.mipmap.icon_placeholder)
                .into(holder.goodsPic);
        holder.title.setText(goodsList.get(position).getGoods().getGoodsName());
        // The star listeners are replaced on every bind so that each one captures this call's
        // position. A tap on the nth star area sets the rating to n: starLayout3 sets 3, and the
        // redraw then fills star1 to star3.
        holder.starLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("evastar", "onClick: 1");
                goodsList.get(position).getGoods().setDescriptionEvaluate(1);
                notifyDataSetChanged();
            }
        });
        holder.starLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("evastar", "onClick: 2");
                goodsList.get(position).getGoods().setDescriptionEvaluate(2);
                notifyDataSetChanged();
            }
        });
        holder.starLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("evastar", "onClick: 3");
                goodsList.get(position).getGoods().setDescriptionEvaluate(3);
                notifyDataSetChanged();
            }
        });
        holder.starLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("evastar", "onClick: 4");
                goodsList.get(position).getGoods().setDescriptionEvaluate(4);
                notifyDataSetChanged();
            }
        });
        holder.starLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("evastar", "onClick: 5");
                goodsList.get(position).getGoods().setDescriptionEvaluate(5);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Caches one row's picture, title, star images, star tap areas and review box.
     */
    private class OrderEvaluateHolder {
        ImageView goodsPic;
        TextView title;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        RelativeLayout starLayout1;
        RelativeLayout starLayout2;
        RelativeLayout starLayout3;
        RelativeLayout starLayout4;
        RelativeLayout starLayout5;
        EditText evaluateEdit;
    }
    /**
     * Watches the review box of one row and copies its text into the goods of the item that row
     * currently shows.
     */
    private class EvaluateTextWatcher implements TextWatcher{
        private OrderEvaluateHolder holder;
        public EvaluateTextWatcher(OrderEvaluateHolder holder){
            super();
            this.holder =holder;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Null or empty text returns early, so clearing the box leaves the item's previous
            // review stored.
            if((s == null) || ("".equals(s.toString()))){
                return;
            }else{
                // The position is read from the tag at the moment of the change, so the update
                // lands on the item the row shows now.
                int position = (int)holder.evaluateEdit.getTag();
                goodsList.get(position).getGoods().setEvaluate(s.toString());
            }
        }
    }
}
