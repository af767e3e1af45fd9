/*
 * Passes the getVersion reply to DataLoader.onShopResponse, which either retries or starts loading
 * the chain of tables.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class ShopStageCallback extends BaseResponseListener
{
    final DataLoader owner;
    
    ShopStageCallback(final DataLoader loader) {
        owner = loader;
    }
    
    @Override
    public final void onResponse(final ApiResponse response) {
        owner.onShopResponse(response);
    }
}
