/*
 * Stores elements of a base type in one main list, and also in a bucket for each registered class
 * they are assignable to, so ofType can answer by type without scanning everything. The set of
 * known classes is static and shared by all instances. Each new instance registers all of them,
 * and validateType registers any new class on first lookup, back-filling its bucket from the main
 * list. Size and plain iteration use only the main list.
 */
package app.ui;

import app.bridge2.QuarryBridge;
import app.util.GenUtil;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Keeps one list of elements per known class, so elements can be looked up by type.
public class TypeIndexedSet<T> extends AbstractSet<T> {
   private static final Set<Class<?>> allClasses = GenUtil.newSet();
   private final Map<Class<?>, List<T>> bucketsByClass = GenUtil.newMap();
   private final Set<Class<?>> visitedClasses = GenUtil.newClassSet();
   private final Class<T> elementType;
   private final List<T> elements = GenUtil.newArrayList();

   public TypeIndexedSet(Class<T> elementType) {
      this.elementType = elementType;
      this.visitedClasses.add(elementType);
      // The main list doubles as the bucket for the element type, so add fills it through the
      // bucket loop like any other class.
      this.bucketsByClass.put(elementType, this.elements);
      Iterator iterator = allClasses.iterator();

      while(iterator.hasNext()) {
         Class type = (Class)iterator.next();
         this.registerClass(type);
      }

   }

   protected void registerClass(Class<?> type) {
      allClasses.add(type);
      Iterator iterator = this.elements.iterator();

      while(iterator.hasNext()) {
         T element = (T)iterator.next();
         if(GenUtil.isAssignable(type, GenUtil.classOf(element))) {
            this.addToBucket(element, type);
         }
      }

      this.visitedClasses.add(type);
   }

   protected Class<?> validateType(Class<?> type) {
      if(GenUtil.isAssignable(this.elementType, type)) {
         // A class seen for the first time is registered here, which fills its bucket with
         // matching existing elements before the lookup.
         if(!this.visitedClasses.contains(type)) {
            this.registerClass(type);
         }

         return type;
      } else {
         throw new IllegalArgumentException(new StringBuilder(QuarryBridge.resolveQuarry()).append(type).toString());
      }
   }

   /**
    * Always returns true; adding an element that is already present stores it again in each
    * matching bucket.
    */
   public boolean add(T element) {
      Iterator iterator = this.visitedClasses.iterator();

      while(iterator.hasNext()) {
         Class type = (Class)iterator.next();
         if(GenUtil.isAssignable(type, GenUtil.classOf(element))) {
            this.addToBucket(element, type);
         }
      }

      return true;
   }

   private void addToBucket(T element, Class<?> type) {
      List bucket = (List)this.bucketsByClass.get(type);
      if(bucket == null) {
         this.bucketsByClass.put(type, GenUtil.listOf(new Object[]{element}));
      } else {
         bucket.add(element);
      }

   }

   /**
    * Removes one occurrence from every matching bucket and reports true if any bucket changed.
    */
   public boolean remove(Object element) {
      boolean removed = false;
      Iterator iterator = this.visitedClasses.iterator();

      while(iterator.hasNext()) {
         Class type = (Class)iterator.next();
         if(GenUtil.isAssignable(type, GenUtil.classOf(element))) {
            List bucket = (List)this.bucketsByClass.get(type);
            if(bucket != null && bucket.remove(element)) {
               removed = true;
            }
         }
      }

      return removed;
   }

   /**
    * Looks only in the bucket for the element's own class; a class not assignable to the element
    * type throws IllegalArgumentException instead of returning false.
    */
   public boolean contains(Object element) {
      return GenUtil.iteratorContains(this.ofType(GenUtil.classOf(element)).iterator(), element);
   }

   public <S> Iterable<S> ofType(final Class<S> type) {
      return new Iterable() {
         public Iterator<S> iterator() {
            // The bucket is looked up on each iterator call, so elements added after ofType
            // returned are still seen.
            List bucket = (List)TypeIndexedSet.this.bucketsByClass.get(TypeIndexedSet.this.validateType(type));
            if(bucket == null) {
               return GenUtil.emptyIterator();
            } else {
               Iterator bucketIterator = bucket.iterator();
               return GenUtil.filterType(bucketIterator, type);
            }
         }
      };
   }

   public Iterator<T> iterator() {
      return this.elements.isEmpty()?GenUtil.emptyIterator():GenUtil.unmodifiableIterator(this.elements.iterator());
   }

   public int size() {
      return this.elements.size();
   }
}
