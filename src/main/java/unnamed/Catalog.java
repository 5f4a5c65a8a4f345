/*
 * A mutable data model in which a catalog keeps active and archived category lists, each category
 * holds sections, and each section holds metrics and string tags. Equality and hashing are
 * value-based at every level, so comparing two catalogs walks the lists and checks each nested
 * field. Lombok generates the accessors and string forms, and it also generates equals and
 * hashCode for Catalog and Metrics.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class Catalog {
    private ArrayList<Category> activeCategories;
    private ArrayList<Category> archivedCategories;

    public static final int LEVEL_LOW = 2;
    public static final int LEVEL_HIGH = 5;

    @ToString
    @Getter
    @Setter
    public static final class Category {
        private ArrayList<Section> sections;
        private String name;
        private int priority;
        private String description;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Category)) return false;
            Category category = (Category) o;
            if (this.priority != category.priority) return false;
            // Null-safe, and list equality is element by element in order, so the same sections in
            // a different order make two categories unequal.
            if (this.sections == null ? category.sections != null : !this.sections.equals(category.sections)) return false;
            if (this.name == null ? category.name != null : !this.name.equals(category.name)) return false;
            return this.description == null ? category.description == null : this.description.equals(category.description);
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            // Uses the same fields as equals, so equal categories hash alike. Each step multiplies
            // by 59 and uses 43 for a null reference. With priority 1 and every reference null,
            // the steps give 60, 3583, 211440 and then 12475003.
            int result = PRIME + this.priority;
            result =  result * PRIME + (this.sections == null ? 43 : this.sections.hashCode());
            result =  result * PRIME + (this.name == null ? 43 : this.name.hashCode());
            return result * PRIME + (this.description == null ? 43 : this.description.hashCode());
        }
    }

    @ToString
    @Getter
    @Setter
    public static final class Section {
        private int rank;
        private int count;
        private int level;
        private ArrayList<Metrics> metricsList;
        private List<String> tags;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Section)) return false;
            Section section = (Section) o;
            if (this.rank != section.rank) return false;
            if (this.count != section.count) return false;
            if (this.level != section.level) return false;
            if (this.metricsList == null ? section.metricsList != null : !this.metricsList.equals(section.metricsList)) return false;
            // Any List implementation with the same tags in the same order counts as equal.
            return this.tags == null ? section.tags == null : this.tags.equals(section.tags);
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            // Changing a field after the section is used as a hash key changes its hash, so it
            // will no longer be found.
            int result = PRIME + this.rank;
            result =  result * PRIME + this.count;
            result =  result * PRIME + this.level;
            result =  result * PRIME + (this.metricsList == null ? 43 : this.metricsList.hashCode());
            return result * PRIME + (this.tags == null ? 43 : this.tags.hashCode());
        }
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @EqualsAndHashCode
    @ToString
    public static class Metrics {
        private int depth;
        private int width;
        /**
         * Lombok compares doubles with Double.compare, so NaN equals NaN while 0.0 and -0.0
         * differ.
         */
        private double scale;
        private int height;
    }
}
