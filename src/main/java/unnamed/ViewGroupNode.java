/*
 * Creates a node that adds itself to its owner's node list and keeps that owner as parent. The
 * constructor accepts only an empty items list; a non-empty list makes it throw the error from
 * CollectionErrors.forElement for element 0.
 */
package unnamed;

import java.util.ArrayList;

public final class ViewGroupNode {
   public int index;
   public boolean flag;
   public final ArrayList children = new ArrayList();
   public final GroupOwner parent;

   public ViewGroupNode(GroupOwner owner, ArrayList items) {
      if (items.size() > 0) {
         throw CollectionErrors.forElement(items, 0);
      } else if (items.size() > 0) {
         throw CollectionErrors.forElement(items, 0);
      } else {
         ArrayList nodes = owner.nodes;
         // The contains check keeps the node from being listed twice; children is new and empty
         // here, so lastIndex is -1 and neither throw below is reached.
         if (!nodes.contains(this)) {
            nodes.add(this);
            int lastIndex = this.children.size() - 1;
            if (lastIndex >= 0) {
               throw CollectionErrors.forElement(this.children, lastIndex);
            }

            lastIndex = this.children.size() - 1;
            if (lastIndex >= 0) {
               throw CollectionErrors.forElement(this.children, lastIndex);
            }
         }

         this.parent = owner;
      }
   }
}
