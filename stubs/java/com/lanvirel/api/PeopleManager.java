// Part of the IoT SDK stand-in (outside SDK that no registry serves): keeps the signed-in
// account.
package com.lanvirel.api;

import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;

public class PeopleManager {
    private volatile People people;

    PeopleManager() {
    }

    public void savePeople(People people) throws MiotException {
        if (people == null) {
            throw new MiotException("people is null");
        }
        this.people = people;
    }

    public void deletePeople() throws MiotException {
        people = null;
    }

    public boolean isLogin() {
        return people != null;
    }

    public People getPeople() {
        return people;
    }
}
