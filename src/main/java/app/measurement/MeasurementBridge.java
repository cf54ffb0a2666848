/*
 * Turns MeasurementApi calls into calls on the wrapped j1_2 object. Setters and event logging wrap
 * their arguments in a task object and hand it to service.c without waiting. Property limits,
 * conditional properties and user properties are read directly through service.b, service.f and
 * service.a. Getters that need an answer create a g0_2, queue a b1_2 task that carries it plus a
 * selector number, and then block in n0 for a bounded time before converting the result to the
 * expected class.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.y0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.task.MeasurementApi;

public final class MeasurementBridge implements MeasurementApi {
   /**
    * The single object every method delegates to; it is fixed at construction and shared with each
    * task built here.
    */
   public final j1_2 service;

   public MeasurementBridge(j1_2 service) {
      this.service = service;
   }

   @Override
   public final void setEventParams(Bundle params) {
      j1_2 service = this.service;
      service.c(new x0_2(service, params));
   }

   @Override
   public final void setUserId(String value) {
      j1_2 service = this.service;
      // setSessionParam queues the same w0_2 task type with 1 instead of 2, so only that trailing
      // number tells the two settings apart.
      service.c(new w0_2(service, value, 2));
   }

   @Override
   public final void logEvent(String origin, Bundle params, String name) {
      j1_2 service = this.service;
      // The name is passed before params here, although the method receives params first. The
      // extra true is the only difference from logEventInternal, which uses y0_2 without a flag.
      service.c(new d1_2(service, origin, name, params, true));
   }

   @Override
   public final void logEventInternal(String origin, Bundle params, String name) {
      j1_2 service = this.service;
      service.c(new y0_2(service, origin, name, params));
   }

   @Override
   public final void setSessionParam(String value) {
      j1_2 service = this.service;
      service.c(new w0_2(service, value, 1));
   }

   @Override
   public final int getMaxUserProperties(String origin) {
      return this.service.b(origin);
   }

   @Override
   public final String getAppInstanceId() {
      g0_2 result = new g0_2();
      j1_2 service = this.service;
      // The selector picks which value the task fills in: 0 screen class, 1 screen name, 2 session
      // id, 3 app instance id and 4 app id, as the other getters show.
      service.c(new b1_2(service, result, 3));
      return (String)g0_2.y0(result.n0(500L), String.class);
   }

   @Override
   public final List getConditionalUserProperties(String name, String prefix) {
      return this.service.f(name, prefix);
   }

   @Override
   public final String getCurrentScreenName() {
      g0_2 result = new g0_2();
      j1_2 service = this.service;
      service.c(new b1_2(service, result, 1));
      // The wait here is 50 instead of the 500 every other getter allows, so a slow answer is more
      // likely to come back null.
      return (String)g0_2.y0(result.n0(50L), String.class);
   }

   @Override
   public final Map getUserProperties(String name, String prefix, boolean includeInternal) {
      return this.service.a(name, prefix, includeInternal);
   }

   @Override
   public final long generateSessionId() {
      g0_2 result = new g0_2();
      j1_2 service = this.service;
      service.c(new b1_2(service, result, 2));
      // In the fallback, ++ writes the incremented counter back into service.d, so each fallback
      // changes state on the shared service. The sum with a random long, seeded from nanoTime XOR
      // currentTimeMillis, can wrap past Long.MAX_VALUE without error; for example a counter of 1
      // plus a random 5 gives 6.
      Long sessionId = (Long)g0_2.y0(result.n0(500L), Long.class);
      // Without an answer from the service a local id is made up instead.
      return sessionId == null ? ++this.service.d + (new Random(System.nanoTime() ^ System.currentTimeMillis())).nextLong() : sessionId;
   }

   @Override
   public final String getGmpAppId() {
      g0_2 result = new g0_2();
      j1_2 service = this.service;
      service.c(new b1_2(service, result, 4));
      return (String)g0_2.y0(result.n0(500L), String.class);
   }

   @Override
   public final String getCurrentScreenClass() {
      g0_2 result = new g0_2();
      j1_2 service = this.service;
      service.c(new b1_2(service, result, 0));
      return (String)g0_2.y0(result.n0(500L), String.class);
   }
}
