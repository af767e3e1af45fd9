/*
 * Forwards the item table reply to DataLoader.onItemsLoaded with save true, so a successful reply
 * is cached before its items are parsed.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class ItemDataCallback extends BaseResponseListener
{
    final DataLoader owner;
    
    ItemDataCallback(final DataLoader loader) {
        owner = loader;
    }
    
    @Override
    public final void onResponse(final ApiResponse response) {
        owner.onItemsLoaded(response, true);
    }
}
