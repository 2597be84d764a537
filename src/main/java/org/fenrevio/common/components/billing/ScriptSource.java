/*
 * Abstract source of a script's title, subtitle, code, label, name lists and defaults, including
 * the names looked up for a given notation name.
 */
package org.fenrevio.common.components.billing;

import java.util.List;

public abstract class ScriptSource {
  public abstract String getTitle();

  public abstract String getSubtitle();

  public abstract String getCode();

  public abstract String getLabel();

  public abstract List<String> getNames();

  public abstract List<String> getAliases();

  public abstract List<String> getAllNames();

  /**
   * Unless a subclass overrides this, it throws UnsupportedOperationException.
   */
  public List<String> getFallbackNames() {
    throw new UnsupportedOperationException();
  }

  public abstract List<String> getNamesFor(String notationName);

  public abstract List<String> getDefaults();
}
