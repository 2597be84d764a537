/*
 * Rx map step: casts the value to Long and passes it to setTimestamp, which stores and returns it.
 */
package org.fenrevio.common.components.cloud;

import io.reactivex.functions.Function;

public final class ServerTimeMapper implements Function<Object, Long> {
  public final CloudTimeRepository repository;

  public ServerTimeMapper(CloudTimeRepository repository) {
    this.repository = repository;
  }

  @Override
  public final Long apply(Object o) {
    return repository.setTimestamp((Long) o);
  }
}
