package org.fenrevio.common.components.cloud;

import g.a.w.f_2;

public final class ServerTimeMapper implements f_2 {
  public final CloudTimeRepository repository;

  public ServerTimeMapper(CloudTimeRepository repository) {
    this.repository = repository;
  }

  @Override
  public final Object a(Object o) {
    // Throws ClassCastException if the value isn't a Long. Returns the same value after storing
    // it.
    return repository.setTimestamp((Long) o);
  }
}
