/*
 * Lets the user build an order from the products of one category. It shows one product at a time
 * with arrows to step through them, a quantity stepper, offer pricing, an empty-bottle option, the
 * delivery address and time slot, and a running cost breakdown. Each quantity change, bottle-cost
 * change or resume goes through updateQuantityAndPrice, which rewrites the cart map keyed by
 * product id and writes the water, delivery, bottle and total figures into text views. Those text
 * views then serve as state: prices are parsed back out of them, and the final figures are copied
 * as strings into the shared HolaApp.request before PaymentTypesActivity starts. The bottle and
 * time-slot dialogs report back through callbacks, and moves to the profile and favourites screens
 * go through the IFragmentUpdateListener passed in at construction.
 */
package com.norbelor.activities.fragments;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norbelor.activities.HolaApp;
import com.norbelor.activities.PaymentTypesActivity;
import com.norbelor.app.R;
import com.norbelor.dialogs.EmptyBottleDialog;
import com.norbelor.dialogs.TimeSlotsDialogList;
import com.norbelor.listeners.IEmptyBottleListener;
import com.norbelor.listeners.IFragmentUpdateListener;
import com.norbelor.listeners.ITimeSlotListener;
import com.norbelor.services.models.Childdata;
import com.norbelor.services.models.OrderProducts;
import com.norbelor.services.models.OrderRequest;
import com.norbelor.services.models.Products;
import com.norbelor.utils.CommonMethods;
import com.norbelor.utils.NetworkConnectivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Acts as the click handler for every tappable view it registers, and as the time-slot callback
 * that TimeSlotsDialogList reports the chosen slot to.
 */
public class OrdersFragment extends Fragment implements View.OnClickListener,
        ITimeSlotListener {

    /**
     * Index of the shown product in selectedProductsList.
     */
    private int productCount = 0;
    /**
     * Products of every child category, flattened in child order, so one index walks across all of
     * them.
     */
    private ArrayList<Products> selectedProductsList = new ArrayList<Products>();
    /**
     * Shared Volley image loader from the application, used by imgProduct to fetch product images
     * by URL.
     */
    private ImageLoader imageLoader = HolaApp.getInstance().getImageLoader();
    private TextView txtDeliveryAddress, txtDeliveryCost, txtWaterCanCost,
            txtWaterCost, txtTotalAmount, txtRsOff, txtOfferPrice, txtProductDesc,
            txtProductPrice, txtOfferApplied, txtWaterCostLabel, txtDeliveryAddressFloor, txtRs;
    private EditText etQty;
    private ImageView imgNext, imgPrev, imgMinus, imgPlus;

    private NetworkImageView imgProduct;
    private RelativeLayout rlTimeslots, rlWatercan;
    /**
     * Quantity of the product on screen. It never goes below zero, because the minus button stops
     * at zero.
     */
    private int quantity = 0;
    private CheckBox cbSpareBottle;
    /**
     * Id of the product on screen. updateQuantityAndPrice uses it as the cart key for the current
     * quantity.
     */
    private String currentProductId;
    /**
     * The cart: product id to order line. It only ever holds entries with a quantity above zero,
     * because updateQuantityAndPrice removes the entry first and re-adds it only when the quantity
     * is positive.
     */
    private HashMap<String, OrderProducts> finalProductsMap = new HashMap<String, OrderProducts>();
    /**
     * Free cans from the last price calculation. It is sent with the order as offeredcans.
     */
    private int offerCans = 0;
    /**
     * Cart key of the one product the can offer applies to.
     */
    private static final String HOLA_PRODUCT_ID = "55";
    /**
     * Index of this fragment's category in the master data. It is also passed on to
     * FavouritesFragment.
     */
    private int position;

    private IFragmentUpdateListener listener;
    /**
     * Can count taken from the user data. checkOfferedCans measures the offer against it, and the
     * offer label shows it.
     */
    private int orderedCans;
    private ArrayList<Childdata> childdataList;

    /**
     * Used when the system recreates the fragment. In that case listener stays null and no
     * products are loaded, so the product controls stay hidden.
     */
    public OrdersFragment() {

    }

    public OrdersFragment(IFragmentUpdateListener listener, int position) {
        this.listener = listener;
        this.position = position;
        // Picks the child categories of the category at position. An index past the list size
        // throws here.
        childdataList = HolaApp.masterData.getMasterdata().getCategory_products_data().get(position).getChilddata();
        HolaApp.masterData.getMasterdata().getUserdata().getUserfavourites();
        // Appends each child's products in turn, so productCount indexes the concatenated list.
        for (Childdata childdata : childdataList) {
            selectedProductsList.addAll(childdata.getProducts());
        }

        // The can count arrives as a string and must parse as an integer, or construction fails
        // with NumberFormatException.
        orderedCans = Integer.parseInt(HolaApp.masterData.getMasterdata().getUserdata().getNoofcans());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        // Resets app-wide flags and starts a fresh shared OrderRequest each time the view is
        // built. Any earlier time slot or products in it are dropped.
        HolaApp.isFavHomeScreen = false;
        HolaApp.request = new OrderRequest();
        rlTimeslots = (RelativeLayout) rootView.findViewById(R.id.rl_Timeslot);
        rlTimeslots.setOnClickListener(this);
        txtOfferApplied = (TextView) rootView.findViewById(R.id.txtDelivercost);
        txtOfferApplied.setVisibility(View.GONE);

        txtWaterCost = (TextView) rootView.findViewById(R.id.txtWatercostValue);
        txtWaterCanCost = (TextView) rootView.findViewById(R.id.txtWatercanValue);
        txtDeliveryCost = (TextView) rootView.findViewById(R.id.txtDelivercostvalue);
        txtTotalAmount = (TextView) rootView.findViewById(R.id.txt_TotalOrderAmount);
        txtDeliveryAddressFloor = (TextView) rootView.findViewById(R.id.txt_DeliveryAddress_Floor);
        txtRs= (TextView) rootView.findViewById(R.id.txt_Rs);
        txtRsOff= (TextView) rootView.findViewById(R.id.txt_RsOffer);
        txtOfferPrice = (TextView) rootView.findViewById(R.id.txt_ProductcostOffer);
        imgProduct = (NetworkImageView) rootView.findViewById(R.id.img_Product);
        txtProductDesc = (TextView) rootView.findViewById(R.id.txt_ProductDesc);
        txtProductPrice = (TextView) rootView.findViewById(R.id.txt_Productcost);
        txtWaterCostLabel = (TextView) rootView.findViewById(R.id.txtWatercost);

        txtDeliveryAddress = (TextView) rootView.findViewById(R.id.txt_DeliveryAddress);
        imgPrev = (ImageView) rootView.findViewById(R.id.img_Prev);
        imgNext = (ImageView) rootView.findViewById(R.id.img_Next);

        imgPlus = (ImageView) rootView.findViewById(R.id.img_Plus);
        imgMinus = (ImageView) rootView.findViewById(R.id.img_Minus);
        etQty = (EditText) rootView.findViewById(R.id.et_Qty);
        rlWatercan = (RelativeLayout) rootView.findViewById(R.id.rl_Watercan);
        cbSpareBottle = (CheckBox) rootView.findViewById(R.id.cbSpareBottle);

        // In category position 1 the water-can row and spare-bottle option are hidden, and the
        // cost label reads as milk.
        if (HolaApp.categoryPosition == 1) {
            rlWatercan.setVisibility(View.GONE);
            txtWaterCostLabel.setText("Milk Cost (Rs.)");
            cbSpareBottle.setVisibility(View.INVISIBLE);
        }

        // Checking the box opens the bottle dialog with the current bottle cost, and the cost is
        // set through emptyBottleListener. Unchecking sets the bottle cost back to zero and
        // recomputes the totals.
        cbSpareBottle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new EmptyBottleDialog(getActivity(), emptyBottleListener, txtWaterCanCost.getText().toString()).show();
                } else {
                    txtWaterCanCost.setText("0");
                    updateQuantityAndPrice();
                }
            }
        });

        rootView.findViewById(R.id.txt_Ordernow).setOnClickListener(this);
        rootView.findViewById(R.id.img_Prev).setOnClickListener(this);
        rootView.findViewById(R.id.img_Next).setOnClickListener(this);
        rootView.findViewById(R.id.img_Minus).setOnClickListener(this);
        rootView.findViewById(R.id.img_Plus).setOnClickListener(this);
        rootView.findViewById(R.id.txtChangeFav).setOnClickListener(this);
        rootView.findViewById(R.id.img_EditAddress).setOnClickListener(this);

        etQty.setText(String.valueOf(quantity));

        // The next arrow starts dark only when there is a product to move to; updateArrows keeps
        // it right after that.
        if (selectedProductsList.size() > 1) {
            imgNext.setImageResource(R.drawable.rightarrow_dark);
        }
        // With products, the first one is shown. With none, the quantity and arrow controls are
        // hidden, because updateQuantityAndPrice needs a current product.
        if (selectedProductsList.size() > 0) {
            nextProduct(productCount);
        } else {
            etQty.setVisibility(View.INVISIBLE);
            imgMinus.setVisibility(View.INVISIBLE);
            imgPlus.setVisibility(View.INVISIBLE);
            imgPrev.setVisibility(View.INVISIBLE);
            imgNext.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.et_Qty).setVisibility(View.INVISIBLE);
        }

        // Set default timeSlot string
        setAddress(HolaApp.timeSlots.getTime_slots() != null ? HolaApp.timeSlots.getTime_slots().get(0) : "");
        return rootView;
    }

    /**
     * Stores the slot on the shared request and shows the address above it. A null or empty
     * address shows the select-address prompt instead, and validateAndShowPaymentTypes looks for
     * that prompt to block the order.
     */
    private void setAddress(String timeSlot) {
        HolaApp.request.setTimeslot(timeSlot);
        String address = HolaApp.masterData.getMasterdata().getUserdata().getUserprofile().getAddress1();
        if (address == null || "".equals(address))
            txtDeliveryAddress.setText(getResources().getString(R.string.select_delivery_add) + "\n" + timeSlot);
        else
            txtDeliveryAddress.setText(address + "\n" + timeSlot);
    }

    private void initView(View view) {
        cbSpareBottle = (CheckBox) view.findViewById(R.id.cbSpareBottle);
        cbSpareBottle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the controls again and refreshes the address. The slot already on the request
        // wins, so a slot picked before leaving the screen survives the return; otherwise the
        // first available slot is used.
        HolaApp.isFavHomeScreen = false;
        // With no products the controls stay hidden, as onCreateView left them.
        if (selectedProductsList.size() > 0) {
            etQty.setVisibility(View.VISIBLE);
            imgMinus.setVisibility(View.VISIBLE);
            imgPlus.setVisibility(View.VISIBLE);
            imgPrev.setVisibility(View.VISIBLE);

            imgNext.setVisibility(View.VISIBLE);
        }
        String selectedTimeSlot = "";
        if (HolaApp.request != null && HolaApp.request.getTimeslot() != null)
            selectedTimeSlot = HolaApp.request.getTimeslot();
        else if (HolaApp.timeSlots != null && HolaApp.timeSlots.getTime_slots() != null)
            selectedTimeSlot = HolaApp.timeSlots.getTime_slots().get(0);
        setAddress(selectedTimeSlot);

        // Recomputes the totals on each return, because the profile or bottle state may have
        // changed the delivery or bottle cost.
        if (selectedProductsList.size() > 0)
            updateQuantityAndPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_Ordernow:
                validateAndShowPaymentTypes();
                break;

            case R.id.img_Next:
                // Moves are bounded by the list ends, so taps on a light arrow at either end do
                // nothing.
                if (productCount < selectedProductsList.size() - 1) {
                    imgNext.setOnClickListener(this);
                    productCount++;
                    nextProduct(productCount);
                }
                break;

            case R.id.img_Prev:
                if (productCount > 0) {
                    imgPrev.setOnClickListener(this);
                    productCount--;
                    prevProduct(productCount);
                }
                break;

            case R.id.img_Plus:
                // There is no upper limit on the quantity; each tap recomputes the cart and all
                // totals.
                quantity++;
                updateQuantityAndPrice();
                break;

            case R.id.img_Minus:
                if (quantity != 0) {
                    quantity--;
                }
                updateQuantityAndPrice();
                break;

            case R.id.rl_Timeslot:
                // The dialog reports the chosen slot through onUpdate on this fragment.
                new TimeSlotsDialogList(getContext(), this).show();
                break;

            case R.id.img_EditAddress:
                // Editing the address needs a network connection; offline, only a toast is shown.
                if(NetworkConnectivity.netWorkAvailability(getActivity()))
                    listener.onUpdate(new ProfileFragment(true,listener), false);

                else
                    CommonMethods.showToast(getContext(),"Can not update Address in Offline.");
                break;

            case R.id.txtChangeFav:
                listener.onUpdate(new FavouritesFragment(listener, position), false);
                break;

            default:
                break;
        }
    }

    /**
     * Shows the product at the given index. It starts from quantity zero and restores the cart
     * quantity if the product is already in the cart, so moving away and back keeps the choice.
     * Totals are not recomputed here because the cart does not change.
     */
    private void nextProduct(int position) {
        quantity = 0;
        etQty.setText(String.valueOf(quantity));
        Products products = selectedProductsList.get(position);
        txtProductDesc.setText(products.getName());
        txtProductPrice.setText(products.getOriginalprice());
        imgProduct.setImageUrl(products.getImage(), imageLoader);
        if (finalProductsMap.containsKey(products.getProduct_id())) {
            OrderProducts orderProducts = finalProductsMap.get(products.getProduct_id());
            quantity = Integer.parseInt(orderProducts.getQuantity());
            etQty.setText(orderProducts.getQuantity());
        }

        // Only the first special price is used. Whether txtOfferPrice is visible afterwards
        // decides which price updateQuantityAndPrice charges.
        if (products.getProductspecial() != null && products.getProductspecial().size() > 0) {
            setOfferPrice(products.getProductspecial().get(0).getPrice());
        } else {
            disableOfferFields();
        }
        // Set last, so later quantity changes are stored under this product.
        currentProductId = products.getProduct_id();
        updateArrows();
    }

    /**
     * Same steps as nextProduct, for a move back.
     */
    private void prevProduct(int position) {
        quantity = 0;
        etQty.setText(String.valueOf(quantity));
        Products products = selectedProductsList.get(position);
        txtProductDesc.setText(products.getName());
        txtProductPrice.setText(products.getOriginalprice());
        imgProduct.setImageUrl(products.getImage(), imageLoader);

        if (finalProductsMap.containsKey(products.getProduct_id())) {
            OrderProducts orderProducts = finalProductsMap.get(products.getProduct_id());
            quantity = Integer.parseInt(orderProducts.getQuantity());
            etQty.setText(orderProducts.getQuantity());
        }

        if (products.getProductspecial() != null && products.getProductspecial().size() > 0) {
            setOfferPrice(products.getProductspecial().get(0).getPrice());
        } else {
            disableOfferFields();
        }

        currentProductId = products.getProduct_id();
        updateArrows();
    }

    /**
     * Makes the offer price visible, which marks the product as on offer for
     * updateQuantityAndPrice, and strikes through the original price.
     */
    private void setOfferPrice(String price) {
        txtRsOff.setVisibility(View.VISIBLE);
        txtOfferPrice.setVisibility(View.VISIBLE);
        txtOfferPrice.setText(price);
        txtRs.setTextColor(getResources().getColor(R.color.colorAccent));
        txtProductPrice.setTextColor(getResources().getColor(R.color.colorAccent));
        txtProductPrice.setPaintFlags(txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    private void disableOfferFields() {
        txtRsOff.setVisibility(View.GONE);
        txtOfferPrice.setVisibility(View.GONE);
        txtRs.setTextColor(getResources().getColor(R.color.black));
        txtProductPrice.setTextColor(getResources().getColor(R.color.black));
        // Clearing all paint flags removes the strike-through set by setOfferPrice.
        txtProductPrice.setPaintFlags(0);
    }

    /**
     * An arrow is light at its end of the list and dark otherwise. With a single product both are
     * light.
     */
    private void updateArrows() {

        if (productCount == selectedProductsList.size() - 1) {
            imgNext.setImageResource(R.drawable.rightarrow_light);
        } else {
            imgNext.setImageResource(R.drawable.rightarrow_dark);
        }
        if (productCount == 0) {
            imgPrev.setImageResource(R.drawable.leftarrow_light);
        } else {
            imgPrev.setImageResource(R.drawable.leftarrow_dark);
        }

    }

    /**
     * Rebuilds the current cart line, then sums the whole cart. For example, product 55 at 40.0
     * with quantity 3 gives 120.0, and another at 25.0 with quantity 2 gives 50.0, so water cost
     * is 170.0 over 5 units. On floor OG with a charge of 10, delivery is 50.0. The total is 220.0
     * plus the bottle cost, minus any offer.
     */
    private void updateQuantityAndPrice() {
        etQty.setText(String.valueOf(quantity));
        Double productPrice;
        OrderProducts products = new OrderProducts();
        // The unit price is parsed from whichever price field is shown, so that text must stay
        // numeric.
        if (txtOfferPrice.getVisibility() == View.GONE) {
            productPrice = quantity * Double.valueOf(txtProductPrice.getText().toString());
            products.setProductPrice(txtProductPrice.getText().toString());
        } else {
            productPrice = quantity * Double.valueOf(txtOfferPrice.getText().toString());
            products.setProductPrice(txtOfferPrice.getText().toString());
        }
        // Removing first and re-adding only above zero means quantity zero takes the product out
        // of the cart.
        if (finalProductsMap.containsKey(currentProductId)) {
            finalProductsMap.remove(currentProductId);
        }
        if (quantity > 0) {
            products.setProductid(currentProductId);
            products.setQuantity(String.valueOf(quantity));
            products.setTotalAmount(String.valueOf(productPrice));
            finalProductsMap.put(currentProductId, products);
        }
        Set<String> set = finalProductsMap.keySet();
        // get an iterator
        Iterator<String> it = set.iterator();
        // Sums line amounts and unit counts over every cart entry, not just the product on screen.
        Double waterCost = 0.0;
        int totalQuantity = 0;
        while (it.hasNext()) {
            String productId = it.next();
            OrderProducts orderProducts = finalProductsMap.get(productId);
            waterCost = waterCost + Double.valueOf(orderProducts.getTotalAmount());
            totalQuantity = totalQuantity + Integer.parseInt(orderProducts.getQuantity());
        }
        txtWaterCost.setText(String.valueOf(waterCost));

//        Load delivery charges based on quantity
        String deliveryCharges = HolaApp.masterData.getMasterdata().getFloorwiseprice();
//      Load floor info based on OG/G.F//
        String floor_Info = HolaApp.masterData.getMasterdata().getUserdata().getUserprofile().getFloor_Info();
        // Delivery is charged per unit only when something is ordered, a floor price is set, and
        // the profile floor is OG. Otherwise it is zero.
        if (waterCost != 0 && deliveryCharges != null && !"".equals(deliveryCharges)&&floor_Info!=null&&"OG".equals(floor_Info)) {
            Double deliveryCost = totalQuantity * Double.valueOf(deliveryCharges);
            txtDeliveryCost.setText(String.valueOf(deliveryCost));
        } else {
            txtDeliveryCost.setText("0");
        }

        // The bottle and delivery costs are read back from their text views, where they were
        // written earlier or by the bottle dialog.
        Double waterCanCost = Double.valueOf(txtWaterCanCost.getText().toString());
        Double deliverCost = Double.valueOf(txtDeliveryCost.getText().toString());
        Double totalCost = waterCost + waterCanCost + deliverCost;
        // If user selected offer product find number of offer can's
        OrderProducts product = finalProductsMap.get(HOLA_PRODUCT_ID);
        // Offer cans come only from the entry for HOLA_PRODUCT_ID. Each free can takes off one
        // unit price of that product.
        offerCans = checkOfferedCans(product);
        if (offerCans != 0) {
            Double totalOfferedCans = 0.0;
            totalOfferedCans = offerCans * Double.parseDouble(product.getProductPrice());
            txtTotalAmount.setText(String.valueOf(totalCost - totalOfferedCans));
            txtOfferApplied.setVisibility(View.VISIBLE);
            txtOfferApplied.setText("Offer Applied for " + offerCans + " can(s)" + " " + " - " + orderedCans);
        } else {
            txtTotalAmount.setText(String.valueOf(totalCost));
            txtOfferApplied.setVisibility(View.GONE);
        }

    }

    /**
     * Requires a non-empty cart and a real address. It then copies the shown figures, as strings,
     * plus every cart line into the shared request. Payment method and transaction id are left
     * empty here. The payment screen opens only when online, though the request is filled either
     * way.
     */
    private void validateAndShowPaymentTypes() {

        if (finalProductsMap.size() > 0) {
            // The check relies on setAddress showing the prompt text when no address is set.
            if (txtDeliveryAddress.getText().toString().contains(getResources().getString(R.string.select_delivery_add))) {
                CommonMethods.showToast(getActivity(), "Please enter delivery address");
            } else {
                HolaApp.request.setCustomer_id(CommonMethods.getUserId(getActivity()));
                HolaApp.request.setTotal(txtTotalAmount.getText().toString());
                HolaApp.request.setSubtotal(txtWaterCost.getText().toString());
                HolaApp.request.setShippingprice(txtDeliveryCost.getText().toString());
                HolaApp.request.setEmptycanprice(txtWaterCanCost.getText().toString());
                HolaApp.request.setPaymentmethod_id("");
                HolaApp.request.setPayment_Transaction_Id("");
                HolaApp.request.setOfferedcans(String.valueOf(offerCans));
                // Cart lines come from a HashMap, so their order in the request is not fixed.
                ArrayList<OrderProducts> productsArrayList = new ArrayList<OrderProducts>();
                Set<String> set = finalProductsMap.keySet();
                Iterator<String> it = set.iterator();
                while (it.hasNext()) {
                    String productId = it.next();
                    OrderProducts orderProducts = finalProductsMap.get(productId);
                    productsArrayList.add(orderProducts);
                }

                HolaApp.request.setProducts(productsArrayList);
                if (NetworkConnectivity.netWorkAvailability(getContext())) {
                    CommonMethods.startIntent(getActivity(), PaymentTypesActivity.class);
                }else
                    CommonMethods.showToast(getContext(), getResources().getString(R.string.network_error));
            }
        } else {
            CommonMethods.showToast(getActivity(), "Please select quantity");
        }

    }

    /**
     * Callback from EmptyBottleDialog. A nonzero cost keeps the box checked. A zero cost unchecks
     * it, and if it was checked, the checkbox listener runs again, setting the cost to "0" and
     * recomputing once more.
     */
    IEmptyBottleListener emptyBottleListener = new IEmptyBottleListener() {
        @Override
        public void onUpdate(String cost) {
            txtWaterCanCost.setText(cost);
            updateQuantityAndPrice();
            if (cost != null && !"0".equals(cost)) {
                cbSpareBottle.setChecked(true);
            } else {
                cbSpareBottle.setChecked(false);
            }
        }

        @Override
        public void onBackPressed() {
            // Closing the dialog without a bottle cost unchecks the box, so the checkbox stays in
            // line with the cost.
            if (Double.valueOf(txtWaterCanCost.getText().toString()) == 0.0)
                cbSpareBottle.setChecked(false);
        }

    };

    /**
     * Called by TimeSlotsDialogList with the chosen slot. setAddress stores it and refreshes the
     * shown address.
     */
    @Override
    public void onUpdate(String timeSlot) {
        HolaApp.request.setTimeslot(timeSlot);
        setAddress(timeSlot);
    }

    /**
     * Works out the free cans for the offer product's line. If the stored can count is a multiple
     * of ten, including zero, the result is the new quantity divided by ten, rounded down: 25
     * gives 2. Otherwise the stored and new counts are added and passed to
     * CommonMethods.getNearestTenthNumber, and the result minus the stored count is divided by
     * ten. A null line gives zero.
     */
    private int checkOfferedCans(OrderProducts product) {

        int orderedCans = 0;
        if (product != null) {

            // This local shadows the field; the field is reached as this.orderedCans.
            orderedCans = Integer.parseInt(product.getQuantity());

            if (this.orderedCans % 10 == 0) {
                return orderedCans / 10;
            }

            int totalQty = CommonMethods.getNearestTenthNumber(this.orderedCans + orderedCans);

            int offeredCans = (totalQty - this.orderedCans) / 10;

            return offeredCans;
        }

        return orderedCans;
    }

}
