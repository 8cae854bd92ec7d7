/*
 * Value types describing a schema: a GenerableDetail pairs a description with an ordered list of
 * GuideDetail entries, and each GuideDetail holds one named field's type, nullability and optional
 * limits. Both follow the Kotlin data-class shape, with componentN accessors for destructuring,
 * copy, and equals, hashCode and toString over every field in declaration order. The constructors
 * and copy reject a null description, list, name or type: getClass on it throws
 * NullPointerException.
 */
package com.google.mlkit.genai.schema.guided;

import java.util.Arrays;
import java.util.List;

import unnamed.Equality;
import kotlin.reflect.KClass;

public final class GenerableDetail<T> {

    private final String description;

    /**
     * The list is stored as given, not copied, so later changes made through the caller's
     * reference show up here.
     */
    private final List<GuideDetail> guideDetails;

    /**
     * Name and type are required, while every optional setting uses a boxed type, array or
     * reference so that it can be null.
     */
    public static final class GuideDetail {

        private final String name;

        private final KClass type;

        private final boolean nullable;

        private final String description;

        private final Integer maxItems;

        private final Integer minItems;

        private final Double maximum;

        private final Double minimum;

        /**
         * Stored as given, and getEnumValues and component9 hand out this same array.
         */
        private final String[] enumValues;

        private final boolean isList;

        private final KClass listItemType;

        /**
         * getClass on a null name or type throws NullPointerException before any field is set.
         */
        public GuideDetail(String name, KClass type, boolean nullable, String description, Integer maxItems, Integer minItems, Double maximum, Double minimum, String[] enumValues, boolean isList, KClass listItemType) {
            name.getClass();
            type.getClass();
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.description = description;
            this.maxItems = maxItems;
            this.minItems = minItems;
            this.maximum = maximum;
            this.minimum = minimum;
            this.enumValues = enumValues;
            this.isList = isList;
            this.listItemType = listItemType;
        }

        /**
         * componentN returns the fields in constructor order, from 1 for name to 11 for
         * listItemType, for destructuring. They are sorted by name here, so component10 and
         * component11 sit right after component1.
         */
        public final String component1() {
            return this.name;
        }

        public final boolean component10() {
            return this.isList;
        }

        public final KClass component11() {
            return this.listItemType;
        }

        public final KClass component2() {
            return this.type;
        }

        public final boolean component3() {
            return this.nullable;
        }

        public final String component4() {
            return this.description;
        }

        public final Integer component5() {
            return this.maxItems;
        }

        public final Integer component6() {
            return this.minItems;
        }

        public final Double component7() {
            return this.maximum;
        }

        public final Double component8() {
            return this.minimum;
        }

        public final String[] component9() {
            return this.enumValues;
        }

        /**
         * Builds a new GuideDetail from all eleven values passed, taking nothing from this
         * instance, so changing one field still means passing every field.
         */
        public final GuideDetail copy(String name, KClass type, boolean nullable, String description, Integer maxItems, Integer minItems, Double maximum, Double minimum, String[] enumValues, boolean isList, KClass listItemType) {
            name.getClass();
            type.getClass();
            return new GuideDetail(name, type, nullable, description, maxItems, minItems, maximum, minimum, enumValues, isList, listItemType);
        }

        /**
         * Fields are compared in constructor order, stopping at the first difference. Object and
         * boxed fields go through Equality.areEqual, and the two booleans through !=.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GuideDetail)) {
                return false;
            }
            GuideDetail guideDetail = (GuideDetail) obj;
            if (!Equality.areEqual(this.name, guideDetail.name)) {
                return false;
            }
            if (!Equality.areEqual(this.type, guideDetail.type)) {
                return false;
            }
            if (this.nullable != guideDetail.nullable) {
                return false;
            }
            if (!Equality.areEqual(this.description, guideDetail.description)) {
                return false;
            }
            if (!Equality.areEqual(this.maxItems, guideDetail.maxItems)) {
                return false;
            }
            if (!Equality.areEqual(this.minItems, guideDetail.minItems)) {
                return false;
            }
            if (!Equality.areEqual(this.maximum, guideDetail.maximum)) {
                return false;
            }
            if (!Equality.areEqual(this.minimum, guideDetail.minimum)) {
                return false;
            }
            if (!Equality.areEqual(this.enumValues, guideDetail.enumValues)) {
                return false;
            }
            if (this.isList != guideDetail.isList) {
                return false;
            }
            if (Equality.areEqual(this.listItemType, guideDetail.listItemType)) {
                return true;
            }
            return false;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String[] getEnumValues() {
            return this.enumValues;
        }

        public final KClass getListItemType() {
            return this.listItemType;
        }

        public final Integer getMaxItems() {
            return this.maxItems;
        }

        public final Double getMaximum() {
            return this.maximum;
        }

        public final Integer getMinItems() {
            return this.minItems;
        }

        public final Double getMinimum() {
            return this.minimum;
        }

        public final String getName() {
            return this.name;
        }

        public final boolean getNullable() {
            return this.nullable;
        }

        public final KClass getType() {
            return this.type;
        }

        /**
         * Folds the fields in constructor order as h = h * 31 + next, starting from name's hash.
         * Null optionals add 0, and enumValues is hashed by content through Arrays.hashCode.
         * Example: a name hash of 1 and a type hash of 2 give 1*31+2 = 33, and nullable false then
         * adds Boolean.hashCode(false), 1237, for 33*31+1237 = 2260.
         */
        @Override
        public final int hashCode() {
            int hashCode = this.name.hashCode();
            int hashCode2 = this.type.hashCode() + (hashCode * 31);
            int i = Boolean.hashCode(this.nullable) + (hashCode2 * 31);
            String str = this.description;
            int i2 = (i * 31 + (str == null ? 0 : str.hashCode())) * 31;
            Integer num = this.maxItems;
            int i3 = (i2 + (num == null ? 0 : num.hashCode())) * 31;
            Integer num2 = this.minItems;
            int i4 = (i3 + (num2 == null ? 0 : num2.hashCode())) * 31;
            Double d = this.maximum;
            int i5 = (i4 + (d == null ? 0 : d.hashCode())) * 31;
            Double d2 = this.minimum;
            int i6 = (i5 + (d2 == null ? 0 : d2.hashCode())) * 31;
            String[] values = this.enumValues;
            int i7 = (i6 + (values == null ? 0 : Arrays.hashCode(values))) * 31;
            int hashCode3 = (Boolean.hashCode(this.isList) + i7) * 31;
            KClass itemType = this.listItemType;
            return hashCode3 + (itemType != null ? itemType.hashCode() : 0);
        }

        public final boolean isList() {
            return this.isList;
        }

        /**
         * The StringBuilder is sized beforehand from each value's printed length plus its label.
         * For example, 24 is "GuideDetail(name=" (17 chars) plus ", type=" (7), and the final 1 is
         * the closing parenthesis. Null values print as "null", and enumValues prints through
         * Arrays.toString. The capacity affects only allocation, not the text.
         */
        @Override
        public final String toString() {
            String arrays = Arrays.toString(this.enumValues);
            String str = this.name;
            int length = String.valueOf(str).length();
            KClass schemaType = this.type;
            int length2 = String.valueOf(schemaType).length();
            boolean nullableValue = this.nullable;
            int length3 = String.valueOf(nullableValue).length();
            String str2 = this.description;
            int length4 = String.valueOf(str2).length();
            Integer num = this.maxItems;
            int length5 = String.valueOf(num).length();
            Integer num2 = this.minItems;
            int length6 = String.valueOf(num2).length();
            Double d = this.maximum;
            int length7 = String.valueOf(d).length();
            Double d2 = this.minimum;
            int length8 = String.valueOf(d2).length();
            int length9 = arrays.length();
            boolean listValue = this.isList;
            int length10 = String.valueOf(listValue).length();
            KClass itemType = this.listItemType;
            return new StringBuilder(length + 24 + length2 + 11 + length3 + 14 + length4 + 11 + length5 + 11 + length6 + 10 + length7 + 10 + length8 + 13 + length9 + 9 + length10 + 15 + String.valueOf(itemType).length() + 1).append("GuideDetail(name=").append(str).append(", type=").append(schemaType).append(", nullable=").append(nullableValue).append(", description=").append(str2).append(", maxItems=").append(num).append(", minItems=").append(num2).append(", maximum=").append(d).append(", minimum=").append(d2).append(", enumValues=").append(arrays).append(", isList=").append(listValue).append(", listItemType=").append(itemType).append(")").toString();
        }
    }

    public GenerableDetail(String str, List<GuideDetail> list) {
        str.getClass();
        list.getClass();
        this.description = str;
        this.guideDetails = list;
    }

    public final String component1() {
        return this.description;
    }

    public final List<GuideDetail> component2() {
        return this.guideDetails;
    }

    /**
     * Returns a new instance with both values replaced; the constructor's null checks apply as
     * well.
     */
    public final GenerableDetail<T> copy(String description, List<GuideDetail> guideDetails) {
        description.getClass();
        guideDetails.getClass();
        return new GenerableDetail<>(description, guideDetails);
    }

    /**
     * Equal only when both the description and the guideDetails list match under
     * Equality.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenerableDetail)) {
            return false;
        }
        GenerableDetail generableDetail = (GenerableDetail) obj;
        if (!Equality.areEqual(this.description, generableDetail.description)) {
            return false;
        }
        if (Equality.areEqual(this.guideDetails, generableDetail.guideDetails)) {
            return true;
        }
        return false;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<GuideDetail> getGuideDetails() {
        return this.guideDetails;
    }

    /**
     * 31 times the description's hash, plus the list's hash. A List's hash depends on its elements
     * in order, so reordering the GuideDetail entries changes the result.
     */
    @Override
    public final int hashCode() {
        return this.guideDetails.hashCode() + (this.description.hashCode() * 31);
    }

    /**
     * 43 is the two labels "GenerableDetail(description=" (28 chars) and ", guideDetails=" (15),
     * and the extra 1 is ")". The list prints through its own toString, which for standard lists
     * calls each GuideDetail's toString.
     */
    @Override
    public final String toString() {
        String str = this.description;
        int length = String.valueOf(str).length();
        List list = this.guideDetails;
        return new StringBuilder(length + 43 + String.valueOf(list).length() + 1).append("GenerableDetail(description=").append(str).append(", guideDetails=").append(list).append(")").toString();
    }
}
