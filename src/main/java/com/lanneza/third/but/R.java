package com.lanneza.third.but;

public final class R {
    private R(){}

}
