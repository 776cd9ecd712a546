/*
 * Returns a new array one element longer than the input, with the given object at the end. The
 * input array is left unchanged.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.protocol.UAFObject;

import java.util.ArrayList;
import java.util.Arrays;

public class UAFArray {
   public static UAFObject[] append(UAFObject object, UAFObject[] objects) {
      ArrayList list = new ArrayList<>(Arrays.asList(objects));
      list.add(object);
      return (UAFObject[])list.toArray(new UAFObject[list.size()]);
   }

   /**
    * The result is always a plain Object[], whatever the input array's runtime type, so it cannot
    * be cast to a narrower array type.
    */
   public static Object[] append(Object object, Object[] objects) {
      ArrayList list = new ArrayList<>(Arrays.asList(objects));
      list.add(object);
      return list.toArray(new Object[list.size()]);
   }
}
