/*
 * Wraps a Google Play Billing client for three one-time in-app products whose ids come from string
 * resources. The constructor connects, restores purchases through RestorePr, and posts localized
 * prices to the LiveData fields. startPay opens a connection again and launches the purchase flow;
 * the result arrives in onPurchasesUpdated, which hands each matching purchase to handlePurchase.
 * That method acknowledges the purchase, writes the shared `disable_ads` preference, logs the
 * purchase to Firebase Analytics and restarts HomeActivity. The preference is true or missing
 * while no purchase is recorded, and false once one is recorded.
 */
package com.lanlevio.language.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanlevio.language.R;
import com.lanlevio.language.activity.HomeActivity;
import com.lanlevio.language.utils.other.RestorePr;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The instance acts as its own purchase listener, set on the builder, and as its own
 * acknowledgement listener, passed to acknowledgePurchase.
 */
public class PurchaseHelper implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    public BillingClient billingClient;
    /**
     * Preference key in "AppPrefAd". It reads true by default, and handlePurchase or
     * ITEM_ALREADY_OWNED set it to false.
     */
    public static final String disable_ads = "disable_ads";
    private FirebaseAnalytics mFirebaseAnalytics;

    private String pr1;
    private String pr2;
    private String pr3;
    public MutableLiveData<String> liveData = new MutableLiveData<>();
    /**
     * Prices are set with postValue because they arrive on the billing library's callback thread,
     * not necessarily the main thread.
     */
    public MutableLiveData<String> monthLiveData = new MutableLiveData<>();
    public MutableLiveData<String> halfYearLiveData = new MutableLiveData<>();
    public MutableLiveData<String> yearLiveData = new MutableLiveData<>();
    private SharedPreferences sharedPreferences;
    private Context context;
    /**
     * Set by startPay once the connection is ready, used by handleRecreate to restart the screen,
     * then cleared.
     */
    Activity currentActivity;

    public PurchaseHelper(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        sharedPreferences = context.getSharedPreferences("AppPrefAd", Context.MODE_PRIVATE);
        //products list
        pr1 = context.getString(R.string.pr1);
        pr2 = context.getString(R.string.pr2);
        pr3 = context.getString(R.string.pr3);

        this.context = context;
        // The billing library requires enablePendingPurchases before build(). Purchase results for
        // this client go to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Purchases are restored only when setup succeeds, before the prices are
                    // queried.
                    RestorePr.INSTANCE.restore(billingClient, context);

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add(pr1);
                        skuList.add(pr2);
                        skuList.add(pr3);
                        SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
                        skuParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        // Async query for all three ids. A null list leaves the price LiveData
                        // unchanged.
                        billingClient.querySkuDetailsAsync(skuParams.build(), (billingResult1, list) -> {
                            if (list == null) {
                                return;
                            }
                            for (SkuDetails skuDetails : list) {
                                // pr1's price goes to monthLiveData, pr3's to halfYearLiveData and
                                // pr2's to yearLiveData.
                                if (skuDetails.getSku().equals(pr1)) {
                                    monthLiveData.postValue(skuDetails.getPrice());
                                }
                                if (skuDetails.getSku().equals(pr3)) {
                                    halfYearLiveData.postValue(skuDetails.getPrice());
                                }
                                if (skuDetails.getSku().equals(pr2)) {
                                    yearLiveData.postValue(skuDetails.getPrice());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // Starts another connection with callbacks that do nothing.
        getDetails();
    }

    /**
     * Only a PURCHASED purchase that is not yet acknowledged is acted on. An update repeated for
     * an already acknowledged purchase neither logs again nor restarts the activity.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase, then grant the item to the user
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                // The flag is written right after sending the acknowledgement, without waiting for
                // its result, which onAcknowledgePurchaseResponse ignores.
                sharedPreferences.edit().putBoolean(disable_ads, false).apply();
                logEvent(purchase);
                handleRecreate();
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Pending purchases are not handled
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            // Unspecified purchases are not handled
        }
    }

    /**
     * Brings HomeActivity to the top of a task and finishes the purchasing screen. Clearing
     * currentActivity means a later update without a new startPay does not restart anything.
     */
    private void handleRecreate() {
        if (currentActivity != null) {
            Intent i = new Intent(currentActivity, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            currentActivity.startActivity(i);
            currentActivity.finish();
        }
        currentActivity = null;

    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

    }

    private void logEvent(Purchase purchase) {


        Bundle params = new Bundle();
        // The order id is logged as the item id and the sku as the item name.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, purchase.getOrderId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, purchase.getSku());

        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "one time PURCHASE");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }


    /**
     * Returns true when the flag is true or missing, meaning no purchase is recorded, and false
     * after one is.
     */
    public Boolean checkIfPrIsMade() {
        if (sharedPreferences.getBoolean(disable_ads, true)) {
            return true;
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.getResponseCode();

        // Only an OK result with a non-empty list is processed. Other codes, such as a cancelled
        // purchase, fall through unless the item is already owned.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            // Process the purchases
            for (Purchase purchase : purchases) {
                String id = purchase.getSku();


                // Purchases whose sku matches none of the three ids are skipped.
                if (purchase.getSku().equals(pr1)) {
                    handlePurchase(purchase);

                }
                if (id.equals(pr2)) {
                    handlePurchase(purchase);
                }
                if (id.equals(pr3)) {
                    handlePurchase(purchase);
                }


            }
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Item already owned
            sharedPreferences.edit().putBoolean(disable_ads, false).apply();
            // The item being already owned counts as a purchase: the flag was set false just
            // above, and the screen restarts as after a new purchase.
            handleRecreate();


        }
    }

    /**
     * Increments a persisted launch counter on every call and returns true on every third call
     * while no purchase is recorded. For example, calls 1 and 2 return false, call 3 returns true,
     * and so does call 6.
     */
    public Boolean showPayWall() {
        int startAppKey = sharedPreferences.getInt("startAppKey", 0);
        startAppKey++;
        sharedPreferences.edit().putInt("startAppKey", startAppKey).apply();
        // apply() updates the in-memory preferences at once, so this read sees the incremented
        // value.
        if ((sharedPreferences.getInt("startAppKey", 0) % 3 == 0) && checkIfPrIsMade()) {
            return true;
        }
        return false;
    }


    public enum PrType {
        pr1, pr2, pr3
    }

    public void startPay(Activity activity, PrType prItem) {
        // Does nothing once a purchase is recorded.
        if (!checkIfPrIsMade()) {
            return;
        }
        // Each call starts a connection again, and the flow launches only from the setup callback.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // The activity is stored even when setup fails, so a later purchase update can
                // still restart it.
                currentActivity = activity;

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    String idString = null;
                    switch (prItem) {
                        case pr1:
                            if (checkIfPrIsMade()) {
                                idString = pr1;
                                skuList.add(idString);
                            }
                            break;
                        case pr2:
                            if (checkIfPrIsMade()) {
                                idString = pr2;
                                skuList.add(idString);
                            }
                            break;
                        case pr3:
                            if (checkIfPrIsMade()) {
                                idString = pr3;
                                skuList.add(idString);
                            }
                            break;
                    }

                    // idString stays null when the preference changed between the early check and
                    // this callback, and then no query is made.
                    if (idString != null && !skuList.isEmpty()) {
                        String finalId = idString;
                        SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
                        skuParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        // Launches the billing flow with the details whose sku matches the
                        // requested id; its result comes back through onPurchasesUpdated.
                        billingClient.querySkuDetailsAsync(skuParams.build(), (billingResult1, list) -> {
                            // process returned skuDetailsList
                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                            if (list == null) {
                                return;
                            }
                            for (SkuDetails skuDetails : list) {
                                if (skuDetails.getSku().equals(finalId)) {
                                    builder.setSkuDetails(skuDetails);
                                    billingClient.launchBillingFlow(activity, builder.build());
                                }
                            }
                        });
                    }


                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


    }


    /**
     * Starts a connection whose callbacks do nothing.
     */
    public void getDetails() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
