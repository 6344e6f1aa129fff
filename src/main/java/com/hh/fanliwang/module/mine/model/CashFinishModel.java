/*
 * An empty model that only satisfies CashFinishContract.Model and adds no network calls.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hh.fanliwang.module.mine.contract.CashFinishContract;

public class CashFinishModel extends BaseModel implements CashFinishContract.Model {}
