// Stand-in for Fast Android Networking's request Priority; OkHttp has no request priorities, so
// it does not change how a request is carried out.
package com.androidnetworking.common;

public enum Priority {
  /**
   * Only HIGH exists here; the library also has LOW, MEDIUM and IMMEDIATE.
   */
  HIGH
}
