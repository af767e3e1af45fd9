/*
 * Runs on the settlement screen's complete event. It shows loading and sends the kill damage
 * through GameRequests.addExp, whose reply goes to SettlementDataHandler to submit the settlement.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.GameRequests;

final class SettleStartListener extends BaseListener {
    final ResultScene owner;

    SettleStartListener(ResultScene owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event data) {
        this.owner.resources.router.showLoading();
        GameRequests.addExp(this.owner.settlement.killDamage, new SettlementDataHandler(this.owner));
    }
}
