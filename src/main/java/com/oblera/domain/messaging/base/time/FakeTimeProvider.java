/*
 * TimeProvider returning the last value set, zero until setMyTime is called.
 */
package com.oblera.domain.messaging.base.time;

public class FakeTimeProvider implements TimeProvider{
    private long myTime;

    public void setMyTime(long time){
        myTime = time;
    }

    @Override
    public long getTime() {
        return myTime;
    }
}
