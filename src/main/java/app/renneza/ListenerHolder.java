package app.renneza;

import app.listeners.Listener;
import app.sync.Lock;

/**
 * Pairs a Lock with a mutable listener; listener starts null until assigned.
 */
public final class ListenerHolder {
  public final Lock lock = new Lock();
  public Listener listener;
}
