/*
 * Routes the outcome of permission request code 1000 to the splash activity. A grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed. The rationale hooks do nothing, and
 * any other request code is ignored.
 */
package com.hh.fanliwang;

import com.zhy.m.permission.PermissionProxy;

public class SpalashActivity$$PermissionProxy implements PermissionProxy<SpalashActivity>
{
    @Override
    public void grant(SpalashActivity target, int requestCode)
    {
        switch (requestCode)
        {
            case 1000:
                target.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(SpalashActivity target, int requestCode)
    {
        switch (requestCode)
        {
            case 1000:
                target.requestSdcardFailed();
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode)
    {
        switch (requestCode)
        {
            case 1000:
                break;
        }
        // Returns false for every code, including 1000, so no rationale is ever reported as
        // needed.
        return false;
    }

    @Override
    public void rationale(SpalashActivity target, int requestCode)
    {
        switch (requestCode)
        {
            case 1000:
                break;
        }
    }
}
