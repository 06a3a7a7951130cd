/*
 * greenDAO converter that stores a HomeCustomProduct list as one JSON string column, using the
 * shared Gson instance in both directions.
 */
package com.syravo.xg.models;

import com.google.gson.reflect.TypeToken;
import com.syravo.xg.utils.GsonInstance;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class HomeCustomProductListConverter implements PropertyConverter<List<HomeCustomProduct>, String> {
    @Override
    public List<HomeCustomProduct> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose, so Gson builds HomeCustomProduct items.
        Type objectType = new TypeToken<List<HomeCustomProduct>>(){}.getType();
        return GsonInstance.getInstance().fromJson(databaseValue,objectType);
    }

    @Override
    public String convertToDatabaseValue(List<HomeCustomProduct> entityProperty) {
        return GsonInstance.getInstance().toJson(entityProperty);
    }
}
