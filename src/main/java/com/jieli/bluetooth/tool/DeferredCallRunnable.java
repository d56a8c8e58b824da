/*
 * Packs a target, up to three arguments and a type code into a Runnable so a static call can be
 * deferred; run() casts the stored objects back to the parameter types that call expects.
 */
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.filebrowse.bean.PathData;
import com.jieli.filebrowse.interfaces.OperatCallback;

/**
 * 延迟调用执行任务
 */
public final class DeferredCallRunnable implements Runnable {
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int type;

    public DeferredCallRunnable(Object target, Object firstArg, Object secondArg, Object thirdArg, int type) {
        this.type = type;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Type 0 dispatches packets through the data handler thread; every other value sends path
        // data, so an unknown type falls through to that branch.
        switch (this.type) {
        case 0:
            DataHandler.DataHandlerThread.dispatchPacket((DataHandler.DataHandlerThread)this.target, (DataInfo)this.firstArg, (BasePacket)this.secondArg, (BasePacket)this.thirdArg);
            break;
        default:
            FileBrowseOperatorImpl.sendPathData((FileBrowseOperatorImpl)this.target, (PathData)this.firstArg, (byte[])this.secondArg, (OperatCallback)this.thirdArg);
        }

    }
}
