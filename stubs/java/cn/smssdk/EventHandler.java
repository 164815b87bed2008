/*
 * Stand-in for the SMS verification SDK's cn.smssdk.EventHandler (an SDK that no package registry
 * serves): receives the outcome of SMSSDK requests. See SMSSDK for the event, result and data
 * values.
 */
package cn.smssdk;

public abstract class EventHandler {

    public abstract void afterEvent(int event, int result, Object data);
}
